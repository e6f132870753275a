/*
 * Stand-in for Minecraft's WorldOpenFlows (runtime names): opening a saved world (m_233133_,
 * m_233145_), creating a fresh one (m_233157_) or one from prepared settings (m_245064_), each
 * through its storage access (m_233155_) down to Minecraft.m_261031_, which starts the world.
 */
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_233133_(Screen lastScreen, String levelName) {
        m_233145_(lastScreen, levelName, false, true);
    }

    /**
     * safeMode and checkVersion are ignored here; vanilla uses them to load vanilla packs only and
     * to ask for a backup.
     */
    private void m_233145_(Screen lastScreen, String levelName, boolean safeMode, boolean checkVersion) {
        LevelStorageSource.LevelStorageAccess access = m_233155_(levelName);
        if (access == null) return;
        start(access, new ReloadableServerResources(), new LayeredRegistryAccess<>(RegistryLayer.values()),
                new WorldData(levelName), false);
    }

    public void m_233157_(String levelName) {
        LevelStorageSource.LevelStorageAccess access = m_233155_(levelName);
        if (access == null) return;
        start(access, new ReloadableServerResources(), new LayeredRegistryAccess<>(RegistryLayer.values()),
                new WorldData(levelName), true);
    }

    public void m_245064_(LevelStorageSource.LevelStorageAccess access, ReloadableServerResources resources,
                          LayeredRegistryAccess<RegistryLayer> registries, WorldData data) {
        start(access, resources, registries, data, true);
    }

    private LevelStorageSource.LevelStorageAccess m_233155_(String levelName) {
        return LevelStorageSource.m_78260_(levelName);
    }

    private void start(LevelStorageSource.LevelStorageAccess access, ReloadableServerResources resources,
                       LayeredRegistryAccess<RegistryLayer> registries, WorldData data, boolean newWorld) {
        minecraft.m_261031_(access.m_78277_(), access, new PackRepository(), new WorldStem(resources, registries, data), newWorld);
    }
}
