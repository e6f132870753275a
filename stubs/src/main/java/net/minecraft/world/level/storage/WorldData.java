/* Stand-in for Minecraft's WorldData: a world's settings, here its name. */
package net.minecraft.world.level.storage;

public record WorldData(String levelName) {
}
