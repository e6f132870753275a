/* Stand-in for Minecraft's StringWidget: a line of text placed like a widget. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    public StringWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        f_93623_ = false;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        var font = Minecraft.m_91087_().f_91062_;
        // Draws at the top edge, while Minecraft's StringWidget centres the text vertically in its
        // height.
        graphics.m_280614_(font, m_6035_(), m_252754_() + (m_5711_() - font.m_92852_(m_6035_())) / 2, m_252907_(), 0xFFFFFFFF, true);
    }
}
