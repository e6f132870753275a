/* Stand-in for Minecraft's Button (runtime names): a widget that runs its action when pressed. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress {
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        String m_253229_(Button button);
    }

    public static final CreateNarration f_252438_ = button -> button.m_6035_().getString();
    private final OnPress onPress;

    /**
     * The narration argument is dropped here, while vanilla Button keeps it to build its
     * narration.
     */
    public Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void m_5691_() {
        onPress.m_93750_(this);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_5691_();
    }

    /** Enter and space press a focused button. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!f_93623_ || !f_93624_ || (keyCode != 257 && keyCode != 32 && keyCode != 335)) return false;
        m_5691_();
        return true;
    }

    /** The vanilla button skin: a frame, its face and the centred message. */
    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Vanilla draws the button from the widgets texture; this stub fills two plain rectangles,
        // with a white or black frame by hover state.
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), f_93622_ ? 0xFFFFFFFF : 0xFF000000);
        graphics.m_280509_(m_252754_() + 1, m_252907_() + 1, m_252754_() + m_5711_() - 1, m_252907_() + m_93694_() - 1, 0xFF6F6F6F);
        var font = Minecraft.m_91087_().f_91062_;
        graphics.m_280614_(font, m_6035_(), m_252754_() + (m_5711_() - font.m_92852_(m_6035_())) / 2,
                m_252907_() + (m_93694_() - 8) / 2, f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }
}
