/* Stand-in for Minecraft's WorldStem: what a world starts from; closing it closes its resources. */
package net.minecraft.server;

import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.world.level.storage.WorldData;

public record WorldStem(ReloadableServerResources resources, LayeredRegistryAccess<RegistryLayer> registries,
                        WorldData worldData) implements AutoCloseable {
    @Override
    public void close() {
        resources.close();
    }
}
