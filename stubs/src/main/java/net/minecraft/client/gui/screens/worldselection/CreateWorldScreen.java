/*
 * Stand-in for Minecraft's CreateWorldScreen (runtime names): m_232896_ opens it over a parent,
 * m_100972_ creates the world (its directory through m_232868_, then WorldOpenFlows.m_245064_).
 */
package net.minecraft.client.gui.screens.worldselection;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

public class CreateWorldScreen extends Screen {
    private final Screen lastScreen;
    /** Host side: the name typed for the new world. */
    public String worldName = "New World";

    private CreateWorldScreen(Screen lastScreen) {
        super(Component.m_237113_("Create New World"));
        this.lastScreen = lastScreen;
    }

    public static void m_232896_(Minecraft minecraft, Screen lastScreen) {
        minecraft.m_91152_(new CreateWorldScreen(lastScreen));
    }

    @Override
    protected void m_7856_() {
        m_142416_(new Button(f_96543_ / 2 - 155, f_96544_ - 28, 150, 20, Component.m_237115_("selectWorld.create"),
                button -> m_100972_(), Button.f_252438_));
    }

    private void m_100972_() {
        Optional<LevelStorageSource.LevelStorageAccess> access = m_232868_();
        if (access.isEmpty()) return;
        f_96541_.m_231466_().m_245064_(access.get(), new ReloadableServerResources(),
                new LayeredRegistryAccess<>(RegistryLayer.values()), new WorldData(worldName));
    }

    private Optional<LevelStorageSource.LevelStorageAccess> m_232868_() {
        // This is never empty here; vanilla gives empty after showing a toast when the world
        // directory cannot be opened.
        return Optional.of(LevelStorageSource.m_78260_(worldName));
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(lastScreen);
    }
}
