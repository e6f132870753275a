/* Stand-in for Minecraft's BlockState; item models are asked for quads without one. */
package net.minecraft.world.level.block.state;

public class BlockState {
}
