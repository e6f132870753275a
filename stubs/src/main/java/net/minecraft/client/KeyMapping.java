/* Stand-in for Minecraft's KeyMapping (runtime names): a named key binding with a default key. */
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final String category;
    private int key;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
        this.category = category;
    }

    public String m_90860_() {
        return name;
    }

    public String m_90858_() {
        return category;
    }

    /** Host side: rebinds the key, as the controls screen or options.txt would. */
    public void setKey(int keyCode) {
        key = keyCode;
    }

    public int key() {
        return key;
    }

    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == key;
    }
}
