/*
 * Stand-in for explosion overhaul's client effects: the effects an explosion starts, each aged on
 * every client tick and dropped when its lifetime ends, and a camera shake that eases off.
 */
package com.vinlanx.explosionoverhaul.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "explosionoverhaul", value = Dist.CLIENT)
public class ClientEffects {
    public static final class Effect {
        private int age;
        private final int lifetime;

        Effect(int lifetime) {
            this.lifetime = lifetime;
        }
    }

    private static final List<Effect> activeExplosions = new ArrayList<>();
    private static final List<Effect> activeTrackedSounds = new ArrayList<>();
    private static final List<Effect> activeShockwaves = new ArrayList<>();
    private static final List<Effect> activeDustClouds = new ArrayList<>();
    private static final List<Effect> activeMistClouds = new ArrayList<>();
    private static final List<Effect> activeFlashEffects = new ArrayList<>();
    private static final List<Effect> pendingShakes = new ArrayList<>();
    private static final List<List<Effect>> ALL = List.of(activeExplosions, activeTrackedSounds, activeShockwaves,
            activeDustClouds, activeMistClouds, activeFlashEffects, pendingShakes);
    private static float currentShakeIntensity;
    private static float currentPushIntensity;
    private static float lastYawOffset;
    private static float lastPitchOffset;
    private static int shakeDurationTicks;

    /** Host side: an explosion the client sees, starting every kind of effect and a shake. */
    public static void explode(int lifetime, float intensity) {
        for (List<Effect> effects : ALL) effects.add(new Effect(lifetime));
        currentShakeIntensity = currentPushIntensity = intensity;
        lastYawOffset = lastPitchOffset = intensity / 2;
        shakeDurationTicks = lifetime;
    }

    /** Host side: how many effects are running, and the shake. */
    public static int active() {
        return ALL.stream().mapToInt(List::size).sum();
    }

    public static float shake() {
        return currentShakeIntensity;
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        onClientTick();
    }

    public static void onClientTick() {
        for (List<Effect> effects : ALL) effects.removeIf(effect -> ++effect.age >= effect.lifetime);
        if (shakeDurationTicks > 0) {
            shakeDurationTicks--;
            currentShakeIntensity *= 0.9F;
            currentPushIntensity *= 0.9F;
        } else {
            currentShakeIntensity = currentPushIntensity = lastYawOffset = lastPitchOffset = 0F;
        }
    }
}
