/* Stand-in for Minecraft's SelectWorldScreen: plays the selected world or creates a new one. */
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    private final Screen lastScreen;
    /** Host side: the world the list has selected. */
    public String selected = "New World";

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.m_237115_("selectWorld.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void m_7856_() {
        int y = f_96544_ - 52;
        // Vanilla keeps this button inactive until the list has a selection; here it is always
        // active.
        m_142416_(new Button(f_96543_ / 2 - 154, y, 150, 20, Component.m_237115_("selectWorld.select"),
                button -> f_96541_.m_231466_().m_233133_(this, selected), Button.f_252438_));
        m_142416_(new Button(f_96543_ / 2 + 4, y, 150, 20, Component.m_237115_("selectWorld.create"),
                button -> CreateWorldScreen.m_232896_(f_96541_, this), Button.f_252438_));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(lastScreen);
    }
}
