/*
 * Provides a plain screen that draws short help text on its left third as a backdrop for JEI over
 * a terminal. It keeps the screen it was opened from as its parent, and two of its overrides pass
 * control or calls on to that parent. properties describes the left third to JEI as the GUI area.
 * businessScreen walks back from a recipe screen to the terminal underneath.
 */
package cn.evtaro.dwuicompat;

import mezz.jei.api.gui.handlers.IGuiProperties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Backdrop screen that shows JEI over a terminal and returns to that terminal on close. */
public final class JeiReferenceScreen extends Screen {
    private final Screen parent;

    JeiReferenceScreen(final Screen parent) {
        super(Component.m_237113_("JEI 物品与配方"));
        this.parent = parent;
    }

    /**
     * Follows RecipeParent links for at most four steps and returns the parent of the first
     * JeiReferenceScreen it meets. For example, a recipe screen R opened from reference screen T
     * over terminal P yields P. A screen of neither kind, a link pointing back to itself, or
     * running out of steps returns the input unchanged.
     */
    public static Screen businessScreen(final Screen screen) {
        Screen current = screen;
        for (int depth = 0; depth < 4 && current != null; depth++) {
            if (current instanceof JeiReferenceScreen reference) {
                return reference.parent;
            }
            if (!(current instanceof RecipeParent recipe)) {
                return screen;
            }
            final Screen next = recipe.astra$referenceParent();
            if (next == current) {
                return screen;
            }
            current = next;
        }
        return screen;
    }

    @Override public boolean m_7043_() { return false; }
    @Override public void m_7379_() { Minecraft.m_91087_().m_91152_(this.parent); }
    @Override public void m_86600_() { this.parent.m_86600_(); }

    @Override
    public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partial) {
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xEB0D1A25);
        graphics.m_280488_(this.f_96547_, "JEI", 12, 15, 0xFFD6B56C);
        // Text wraps to a third of the width minus 18, never less than 50; at width 300 that gives
        // 82 pixels.
        final int width = Math.max(50, this.f_96543_ / 3 - 18);
        int y = 38;
        for (final String text : new String[]{
                "物品与配方",
                "搜索物品，点击查看配方；右键查看用途。",
                "再次点击右上角按钮或按 Esc 返回终端。",
                "返回终端后继续原操作。"
        }) {
            for (final FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237113_(text), width)) {
                graphics.m_280648_(this.f_96547_, line, 12, y, 0xFFB0C8D3);
                y += 12;
            }
            // Each wrapped line takes 12 pixels, and each paragraph adds 10 more pixels before the
            // next one.
            y += 10;
        }
    }

    /** Reports the left third of the screen as the GUI area; null until the screen has a size. */
    static IGuiProperties properties(final JeiReferenceScreen screen) {
        final int width = screen.f_96543_;
        final int height = screen.f_96544_;
        if (width <= 0 || height <= 0) return null;
        // Width and height are captured at call time, so a resize needs a fresh call. The GUI
        // width is never below 70; at a screen width of 480 it is 160.
        return new IGuiProperties() {
            @Override public Class<? extends Screen> getScreenClass() { return JeiReferenceScreen.class; }
            @Override public int getGuiLeft() { return 0; }
            @Override public int getGuiTop() { return 0; }
            @Override public int getGuiXSize() { return Math.max(70, width / 3); }
            @Override public int getGuiYSize() { return height; }
            @Override public int getScreenWidth() { return width; }
            @Override public int getScreenHeight() { return height; }
        };
    }

    /** Screens that can report the screen they were opened from. */
    public interface RecipeParent { Screen astra$referenceParent(); }
}
