/* Stand-in for Minecraft's TitleScreen: Singleplayer opens the world list, Quit ends the game. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    /** Host side: set once Quit Game is pressed. */
    public boolean quit;

    public TitleScreen() {
        super(Component.m_237113_("Title Screen"));
    }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2 - 100;
        int y = f_96544_ / 4 + 48;
        m_142416_(new Button(x, y, 200, 20, Component.m_237115_("menu.singleplayer"),
                button -> f_96541_.m_91152_(new SelectWorldScreen(this)), Button.f_252438_));
        // Vanilla's Quit Game stops the client; here it only sets quit.
        m_142416_(new Button(x, y + 36, 200, 20, Component.m_237115_("menu.quit"), button -> quit = true, Button.f_252438_));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280488_(f_96547_, "Minecraft 1.20.1 (stand-in)", f_96543_ / 2 - 81, 30, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
