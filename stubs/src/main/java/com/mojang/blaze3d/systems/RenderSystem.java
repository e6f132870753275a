/* Stand-in for Minecraft's RenderSystem (runtime names): the blend state, recorded. */
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static boolean blend;

    public static void m_69478_() {
        blend = true;
    }

    public static void m_69453_() {
    }

    public static void m_69461_() {
        blend = false;
    }
}
