/*
 * Sends reads of Minecraft's f_91080_ screen field in GovernmentClient's accept and acceptTerminal
 * through JeiReferenceScreen.businessScreen. require = 1 counts matches across both methods
 * together, so loading still succeeds if only one of them reads the field. @Pseudo skips the mixin
 * without the target.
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
@Mixin(targets = "cn.evtaro.dwgovernment.GovernmentClient", remap = false)
public abstract class ReferenceGovernmentReplies {
    @Redirect(method = {"accept", "acceptTerminal"},
        at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;f_91080_:Lnet/minecraft/client/gui/screens/Screen;"),
        require = 1)
    private static Screen astra$replyParent(Minecraft minecraft) {
        return JeiReferenceScreen.businessScreen(minecraft.f_91080_);
    }
}
