/*
 * Stand-in for Minecraft 1.20.1's PauseScreen with Forge's Mods button: the title string widget
 * and the buttons of the game menu in vanilla's centred grid. Resume closes the screen; the exit
 * button leaves the world.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.m_237115_("menu.game"));
        this.showPauseMenu = showPauseMenu;
    }

    private Button button(String key, int x, int y, int width, Button.OnPress press) {
        return m_142416_(new Button(x, y, width, 20, Component.m_237115_(key), press, Button.f_252438_));
    }

    @Override
    protected void m_7856_() {
        // With the menu hidden, vanilla still adds the title widget at y 10; here the screen gets
        // no widgets.
        if (!showPauseMenu) return;
        int x = f_96543_ / 2 - 102;
        int y = f_96544_ / 4 + 8;
        m_142416_(new StringWidget(0, 40, f_96543_, 9, f_96539_));
        button("menu.returnToGame", x, y, 204, b -> f_96541_.m_91152_(null));
        // This button and the six below do nothing here, while each opens its own screen in
        // vanilla.
        button("gui.advancements", x, y + 24, 98, b -> { });
        button("gui.stats", x + 106, y + 24, 98, b -> { });
        button("menu.sendFeedback", x, y + 48, 98, b -> { });
        button("menu.reportBugs", x + 106, y + 48, 98, b -> { });
        button("menu.options", x, y + 72, 98, b -> { });
        button("fml.menu.mods", x + 106, y + 72, 98, b -> { });
        button(f_96541_.m_91090_() ? "menu.shareToLan" : "menu.playerReporting", x, y + 96, 204, b -> { });
        button(f_96541_.m_91090_() ? "menu.returnToMenu" : "menu.disconnect", x, y + 120, 204, b -> {
            try {
                f_96541_.leaveWorld();
            } catch (Exception error) {
                throw new IllegalStateException(error);
            }
        });
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (showPauseMenu) m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
