/* Stand-in for Minecraft's LayeredRegistryAccess: registries in layers, a plain holder. */
package net.minecraft.core;

public record LayeredRegistryAccess<T>(T[] layers) {
}
