/*
 * Routes every read of Minecraft's f_91080_ screen field in ComputerScreen.receive through
 * JeiReferenceScreen.businessScreen, so receive works with whatever screen that method maps the
 * current one to. @Pseudo skips the mixin when the target is absent. require = 1 fails loading if
 * a present target has no such read.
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
@Mixin(targets = "cn.evtaro.deadworldeconomy.ComputerScreen", remap = false)
public abstract class ReferenceComputerReplies {
    @Redirect(method = "receive(Lcn/evtaro/deadworldeconomy/EconomyScreenPacket;)V",
        at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;f_91080_:Lnet/minecraft/client/gui/screens/Screen;"),
        require = 1)
    private static Screen astra$replyParent(Minecraft minecraft) {
        // Every matching read in receive goes through here, since no ordinal narrows the redirect.
        return JeiReferenceScreen.businessScreen(minecraft.f_91080_);
    }
}
