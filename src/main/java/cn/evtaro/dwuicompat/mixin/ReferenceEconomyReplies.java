/*
 * Passes every read of Minecraft's f_91080_ screen field in ClientEconomyHooks.openOrUpdate
 * through JeiReferenceScreen.businessScreen, so openOrUpdate decides with the mapped screen.
 * @Pseudo skips the mixin without the target. require = 1 fails loading when a present target has
 * no matching read.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.JeiReferenceScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "cn.evtaro.deadworldeconomy.ClientEconomyHooks", remap = false)
public abstract class ReferenceEconomyReplies {
    @Redirect(method = "openOrUpdate",
        at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;f_91080_:Lnet/minecraft/client/gui/screens/Screen;"),
        require = 1)
    private static Screen astra$replyParent(Minecraft minecraft) {
        return JeiReferenceScreen.businessScreen(minecraft.f_91080_);
    }
}
