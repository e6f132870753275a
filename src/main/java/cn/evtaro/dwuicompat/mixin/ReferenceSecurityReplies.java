/*
 * Sends reads of Minecraft's f_91080_ screen field in SecurityClient's receive and tickPhone
 * through JeiReferenceScreen.businessScreen. require = 1 is met by a match in either method,
 * counted across both. @Pseudo skips the mixin when the target is absent.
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
@Mixin(targets = "cn.evtaro.dwsecurity.SecurityClient", remap = false)
public abstract class ReferenceSecurityReplies {
    @Redirect(method = {"receive", "tickPhone"},
        at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;f_91080_:Lnet/minecraft/client/gui/screens/Screen;"),
        require = 1)
    private static Screen astra$replyParent(Minecraft minecraft) {
        return JeiReferenceScreen.businessScreen(minecraft.f_91080_);
    }
}
