/*
 * Swaps two int constants inside Screen's m_280273_ for other values when WastelandPause.ours
 * accepts this screen, and leaves every other screen untouched.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.WastelandPause;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = Screen.class, remap = false)
abstract class PauseSceneShade {
    /**
     * Each handler matches only its own literal, so if that literal differs in the target, that
     * handler applies nowhere.
     */
    @ModifyConstant(method = "m_280273_", constant = @Constant(intValue = -1072689136))
    private int longnight$upper(int value) {
        return WastelandPause.ours((Screen) (Object) this) ? 0x22101518 : value;
    }

    @ModifyConstant(method = "m_280273_", constant = @Constant(intValue = -804253680))
    private int longnight$lower(int value) {
        return WastelandPause.ours((Screen) (Object) this) ? 0x26101518 : value;
    }
}
