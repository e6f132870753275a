/*
 * Stand-in for Minecraft's GuiGraphics (runtime names). Records every draw in screen coordinates
 * (the pose applied) with the colour tint in force, so a run can read what a frame shows.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    /** kind is fill, gradient, text, blit, item or tooltip; what is the text, texture or item. */
    public record Draw(String kind, int x1, int y1, int x2, int y2, int color, String what, float alpha) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private float alpha = 1F;

    private void record(String kind, float x1, float y1, float x2, float y2, int color, String what) {
        Vector3f from = pose.apply(x1, y1, 0);
        Vector3f to = pose.apply(x2, y2, 0);
        draws.add(new Draw(kind, Math.round(from.x), Math.round(from.y), Math.round(to.x), Math.round(to.y), color, what, alpha));
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Keeps only alpha, whereas Minecraft sets the shader colour from all four values.
     */
    public void m_280246_(float red, float green, float blue, float alpha) {
        this.alpha = alpha;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, color, null);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) {
        record("gradient", x1, y1, x2, y2, top, Integer.toHexString(bottom));
    }

    private int text(Font font, String text, int x, int y, int color) {
        record("text", x, y, x + font.m_92895_(text), y + font.f_92710_, color, text);
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return text(font, text, x, y, color);
    }

    /**
     * The shadow flag is ignored, whereas Minecraft draws a shadow when it is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text(font, text, x, y, color);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(font, text.getString(), x, y, color);
    }

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return text(font, text.text(), x, y, color);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        record("blit", x, y, x + width, y + height, 0xFFFFFFFF, texture + " uv " + (int) u + "," + (int) v + " " + uWidth + "x" + vHeight);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        record("item", x, y, x + 16, y + 16, 0xFFFFFFFF, stack.toString());
    }

    /**
     * A fixed offset of 12 right and 12 up with no clamping, whereas Minecraft moves a tooltip
     * that would leave the screen.
     */
    public void m_280557_(Font font, Component text, int x, int y) {
        record("tooltip", x + 12, y - 12, x + 12 + font.m_92852_(text), y - 12 + font.f_92710_, 0xFFFFFFFF, text.getString());
    }

    /** Host side: the recorded text lines, in draw order. */
    public List<String> texts() {
        return draws.stream().filter(draw -> draw.kind.equals("text")).map(Draw::what).toList();
    }
}
