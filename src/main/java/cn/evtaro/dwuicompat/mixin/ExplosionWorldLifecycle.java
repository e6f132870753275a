/*
 * Lets the current client level decide when the static effect state of the target ClientEffects
 * class is wiped, so effects and shake values started in one world don't carry into the next. The
 * hook runs at the head of onClientTick, before the target's own tick code reads those lists. It
 * compares the level now in the client's f_91073_ field with the one it stored on the previous
 * tick. @Pseudo lets the mixin be skipped when the target class is absent.
 */
package cn.evtaro.dwuicompat.mixin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.vinlanx.explosionoverhaul.client.ClientEffects", remap = false)
public abstract class ExplosionWorldLifecycle {
    @Shadow @Final private static List<?> activeExplosions;
    @Shadow @Final private static List<?> activeTrackedSounds;
    @Shadow @Final private static List<?> activeShockwaves;
    @Shadow @Final private static List<?> activeDustClouds;
    @Shadow @Final private static List<?> activeMistClouds;
    @Shadow @Final private static List<?> activeFlashEffects;
    @Shadow @Final private static List<?> pendingShakes;
    @Shadow private static float currentShakeIntensity;
    @Shadow private static float currentPushIntensity;
    @Shadow private static float lastYawOffset;
    @Shadow private static float lastPitchOffset;
    @Shadow private static int shakeDurationTicks;

    /**
     * Level seen on the previous tick; null until the first tick and after any tick that had no
     * level.
     */
    @Unique private static ClientLevel astra$effectWorld;

    @Inject(method = "onClientTick()V", at = @At("HEAD"))
    private static void astra$worldBoundary(CallbackInfo info) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Compares by identity. Ticking in level A and then in B clears once. A tick with no level
        // clears every time. The first level after a null tick clears nothing, because the state
        // was already wiped then.
        if (level == null || (astra$effectWorld != null && astra$effectWorld != level)) {
            activeExplosions.clear();
            activeTrackedSounds.clear();
            activeShockwaves.clear();
            activeDustClouds.clear();
            activeMistClouds.clear();
            activeFlashEffects.clear();
            pendingShakes.clear();
            lastYawOffset = lastPitchOffset = currentPushIntensity = currentShakeIntensity = 0.0F;
            shakeDurationTicks = 0;
        }
        astra$effectWorld = level;
    }
}
