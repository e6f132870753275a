/*
 * Refuses WorldOpenFlows operations at their head while SingleplayerGate.blocked is true. Three
 * void methods return to the menu and cancel. m_233155_ returns to the menu and yields null in
 * place of a LevelStorageAccess. m_245064_ differs: it receives a storage access and
 * ReloadableServerResources already built by its caller. So instead of returning to the menu, it
 * hands them to SingleplayerGate.closePreparedResources before cancelling.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.SingleplayerGate;

import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = WorldOpenFlows.class, remap = false)
public abstract class SingleplayerOpenGate {
    @Inject(method = {"m_233133_", "m_233157_", "m_233145_"}, at = @At("HEAD"),
        cancellable = true, remap = false)
    private void astra$beforeOpen(CallbackInfo info) {
        if (SingleplayerGate.blocked()) {
            SingleplayerGate.returnToMenu();
            info.cancel();
        }
    }

    /**
     * Callers of m_233155_ get null rather than an access, and the skipped body opens nothing.
     */
    @Inject(method = "m_233155_", at = @At("HEAD"), cancellable = true, remap = false)
    private void astra$beforeStorage(CallbackInfoReturnable<LevelStorageSource.LevelStorageAccess> info) {
        if (SingleplayerGate.blocked()) {
            SingleplayerGate.returnToMenu();
            info.setReturnValue(null);
        }
    }

    /**
     * Cancelling alone would leave the passed access and resources unused by anyone. They go to
     * closePreparedResources first, since the body that would have consumed them never runs.
     */
    @Inject(method = "m_245064_", at = @At("HEAD"), cancellable = true, remap = false)
    private void astra$preparedWorld(LevelStorageSource.LevelStorageAccess access, ReloadableServerResources resources,
                                     LayeredRegistryAccess<RegistryLayer> registries, WorldData data, CallbackInfo info) {
        if (SingleplayerGate.blocked()) {
            SingleplayerGate.closePreparedResources(resources, access);
            info.cancel();
        }
    }
}
