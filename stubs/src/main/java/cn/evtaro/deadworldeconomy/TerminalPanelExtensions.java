/*
 * Stand-in for the terminal panel of the author's other mods: TerminalSurface marks a terminal
 * screen, and Panel is the plain terminal the stand-in terminals share: drawn and clicked through
 * its zoom (shifted by ox, oy, then scaled by scale), with a Send widget, a tick count and the
 * replies it was handed.
 */
package cn.evtaro.deadworldeconomy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class TerminalPanelExtensions {
    public interface TerminalSurface {
    }

    public abstract static class Panel extends Screen {
        public final List<Object> replies = new ArrayList<>();
        public int ticks;
        public float scale = 1F;
        public float ox;
        public float oy;

        protected Panel(String title) {
            super(Component.m_237113_(title));
        }

        @Override
        protected void m_7856_() {
            m_142416_(new Button(f_96543_ - 60, 4, 50, 20, Component.m_237113_("Send"), button -> { }, Button.f_252438_));
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(ox, oy, 0);
            graphics.m_280168_().m_85841_(scale, scale, 1);
            graphics.m_280488_(f_96547_, f_96539_.getString() + " " + replies, 8, 8, 0xFF7FC6CF);
            super.m_88315_(graphics, (int) ((mouseX - ox) / scale), (int) ((mouseY - oy) / scale), partialTick);
            graphics.m_280168_().m_85849_();
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            return super.m_6375_((mouseX - ox) / scale, (mouseY - oy) / scale, button);
        }

        @Override
        public boolean m_6348_(double mouseX, double mouseY, int button) {
            return super.m_6348_((mouseX - ox) / scale, (mouseY - oy) / scale, button);
        }

        @Override
        public void m_86600_() {
            ticks++;
        }
    }
}
