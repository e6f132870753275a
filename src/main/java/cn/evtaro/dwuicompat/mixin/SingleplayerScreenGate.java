/*
 * Adds two checks on Minecraft itself. m_91152_ is cancelled when SingleplayerGate.blockedScreen
 * rejects the screen passed in. m_261031_ is cancelled while SingleplayerGate.blocked is true,
 * after the WorldStem, PackRepository and storage access it received go to closePreparedResources.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.SingleplayerGate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Minecraft.class, remap = false)
public abstract class SingleplayerScreenGate {
    @Inject(method = "m_91152_", at = @At("HEAD"), cancellable = true, remap = false)
    private void astra$singleplayerScreen(Screen screen, CallbackInfo info) {
        // Unlike the other gates, nothing is called here: the original body is skipped and that is
        // all.
        if (SingleplayerGate.blockedScreen(screen)) info.cancel();
    }

    @Inject(method = "m_261031_", at = @At("HEAD"), cancellable = true, remap = false)
    private void astra$integratedServer(String levelName, LevelStorageSource.LevelStorageAccess access,
                                        PackRepository packs, WorldStem stem, boolean newWorld,
                                        CallbackInfo info) {
        if (SingleplayerGate.blocked()) {
            // This closePreparedResources overload takes the stem and pack repository, unlike the
            // one used for WorldOpenFlows with reloadable resources.
            SingleplayerGate.closePreparedResources(stem, packs, access);
            info.cancel();
        }
    }
}
