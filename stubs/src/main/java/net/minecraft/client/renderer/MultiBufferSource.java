/* Stand-in for Minecraft's MultiBufferSource: where rendered geometry goes. */
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
