/* Stand-in for JEI's Internal: the client toggle state of the ingredient list overlay. */
package mezz.jei.common;

public final class Internal {
    public static final class ClientToggleState {
        private boolean overlayEnabled = true;

        public boolean isOverlayEnabled() {
            return overlayEnabled;
        }

        public void toggleOverlayEnabled() {
            overlayEnabled = !overlayEnabled;
        }
    }

    private static final ClientToggleState TOGGLE_STATE = new ClientToggleState();

    public static ClientToggleState getClientToggleState() {
        return TOGGLE_STATE;
    }
}
