/*
 * Routes every read of Minecraft's f_91080_ screen field in SurvivorTerritoryScreen.receive
 * through JeiReferenceScreen.businessScreen, so receive uses the mapped screen. @Pseudo skips the
 * mixin when the target is absent. require = 1 fails loading if a present target lacks the read.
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
@Mixin(targets = "cn.evtaro.dwsecurity.SurvivorTerritoryScreen", remap = false)
public abstract class ReferenceSurvivorReplies {
    @Redirect(method = "receive",
        at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;f_91080_:Lnet/minecraft/client/gui/screens/Screen;"),
        require = 1)
    private static Screen astra$replyParent(Minecraft minecraft) {
        return JeiReferenceScreen.businessScreen(minecraft.f_91080_);
    }
}
