/* Stand-in for JEI's IScreenHandler: gives the GUI properties of a screen, or null. */
package mezz.jei.api.gui.handlers;

import net.minecraft.client.gui.screens.Screen;

public interface IScreenHandler<T extends Screen> {
    IGuiProperties apply(T screen);
}
