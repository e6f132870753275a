/* Stand-in for Minecraft's SoundEvents (runtime names): the UI click sound. */
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final Holder<SoundEvent> f_12490_ = new Holder<>(new SoundEvent("minecraft:ui.button.click"));
}
