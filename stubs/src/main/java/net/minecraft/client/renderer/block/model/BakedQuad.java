/* Stand-in for Minecraft's BakedQuad (runtime names): packed vertex data, position floats first in each vertex. */
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
    private final int[] vertices;

    public BakedQuad(int[] vertices) {
        this.vertices = vertices;
    }

    public int[] m_111303_() {
        return vertices;
    }
}
