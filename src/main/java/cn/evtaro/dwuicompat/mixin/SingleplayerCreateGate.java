/*
 * Refuses three CreateWorldScreen entry points at their head while SingleplayerGate.blocked is
 * true, each after calling SingleplayerGate.returnToMenu. The two void hooks simply cancel. The
 * storage hook answers with an empty Optional instead, because a value must be returned to its
 * caller.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.SingleplayerGate;

import java.util.Optional;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CreateWorldScreen.class, remap = false)
public abstract class SingleplayerCreateGate {
    /**
     * The target is static, so the handler is static as well and has no instance.
     */
    @Inject(method = "m_232896_", at = @At("HEAD"), cancellable = true, remap = false)
    private static void astra$beforeCreateScreen(CallbackInfo info) {
        if (SingleplayerGate.blocked()) {
            SingleplayerGate.returnToMenu();
            info.cancel();
        }
    }

    @Inject(method = "m_100972_", at = @At("HEAD"), cancellable = true, remap = false)
    private void astra$beforeCreate(CallbackInfo info) {
        if (SingleplayerGate.blocked()) {
            SingleplayerGate.returnToMenu();
            info.cancel();
        }
    }

    /**
     * When blocked, the caller gets Optional.empty() rather than a LevelStorageAccess. The
     * original body never runs, so it opens nothing.
     */
    @Inject(method = "m_232868_", at = @At("HEAD"), cancellable = true, remap = false)
    private void astra$beforeCreateStorage(CallbackInfoReturnable<Optional<LevelStorageSource.LevelStorageAccess>> info) {
        if (SingleplayerGate.blocked()) {
            SingleplayerGate.returnToMenu();
            info.setReturnValue(Optional.empty());
        }
    }
}
