/*
 * Stand-in for TrashSlot's trash slot on a container screen. Its anchor is the configured slot
 * offset plus the panel origin plus a fraction of the panel size, clamped so the render box stays
 * on screen; it is drawn there, shifted by the layout's and style's render offsets.
 */
package net.blay09.mods.trashslot.client.gui;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

public class TrashSlotComponent {
    public record Settings(int getSlotX, int getSlotY, float getAnchorX, float getAnchorY) {
    }

    public record Style(int getRenderWidth, int getRenderHeight, int getRenderOffsetX, int getRenderOffsetY,
                        int getSlotOffsetX, int getSlotOffsetY) {
    }

    public static class Layout {
        public int getSlotOffsetX(AbstractContainerScreen<?> screen, Style style) {
            return 0;
        }

        public int getSlotOffsetY(AbstractContainerScreen<?> screen, Style style) {
            return 0;
        }
    }

    private final AbstractContainerScreen<?> screen;
    private final Settings settings;
    private final Style renderStyle = new Style(22, 22, 0, 0, 3, 3);
    private final Layout layout = new Layout();

    public TrashSlotComponent(AbstractContainerScreen<?> screen, Settings settings) {
        this.screen = screen;
        this.settings = settings;
    }

    public int getAnchoredX() {
        int x = settings.getSlotX + screen.getGuiLeft() + (int) (screen.getXSize() * settings.getAnchorX);
        return Math.max(0, Math.min(x, screen.f_96543_ - renderStyle.getRenderWidth));
    }

    public int getAnchoredY() {
        int y = settings.getSlotY + screen.getGuiTop() + (int) (screen.getYSize() * settings.getAnchorY);
        return Math.max(0, Math.min(y, screen.f_96544_ - renderStyle.getRenderHeight));
    }

    public Rect2i getRectangle() {
        return new Rect2i(getAnchoredX() + layout.getSlotOffsetX(screen, renderStyle) + renderStyle.getRenderOffsetX,
                getAnchoredY() + layout.getSlotOffsetY(screen, renderStyle) + renderStyle.getRenderOffsetY,
                renderStyle.getRenderWidth, renderStyle.getRenderHeight);
    }

    public boolean isVisible() {
        Rect2i box = getRectangle();
        return box.m_110085_() >= 0 && box.m_110086_() >= 0 && box.m_110085_() + box.m_110090_() <= screen.f_96543_
                && box.m_110086_() + box.m_110091_() <= screen.f_96544_;
    }
}
