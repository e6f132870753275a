/*
 * Makes CorporateClient.receive see JeiReferenceScreen.businessScreen's mapping of Minecraft's
 * f_91080_ screen field instead of the raw value, for every read of that field in receive. @Pseudo
 * skips the mixin when the target is missing. require = 1 fails loading if the target exists but
 * no read matches.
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
@Mixin(targets = "cn.evtaro.dwcorporate.CorporateClient", remap = false)
public abstract class ReferenceCorporateReplies {
    @Redirect(method = "receive",
        at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;f_91080_:Lnet/minecraft/client/gui/screens/Screen;"),
        require = 1)
    private static Screen astra$replyParent(Minecraft minecraft) {
        return JeiReferenceScreen.businessScreen(minecraft.f_91080_);
    }
}
