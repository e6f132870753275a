/*
 * Hides JEI's ingredient list overlay on screens that JeiToggleOverlay.hiddenManagedScreen
 * reports, and wraps the overlay's input handler in JeiInputGate. Reporting the list as not
 * displayed and cancelling its three draw methods at their head stop it both counting as shown and
 * rendering. The require values make loading fail if a present target lacks any of these methods.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.JeiInputGate;
import cn.evtaro.dwuicompat.JeiToggleOverlay;

import mezz.jei.gui.input.IUserInputHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mezz.jei.gui.overlay.IngredientListOverlay", remap = false)
public abstract class JeiOverlayVisibility {
    @Inject(method = "isListDisplayed", at = @At("HEAD"), cancellable = true, require = 1)
    private void astra$display(CallbackInfoReturnable<Boolean> info) {
        if (JeiToggleOverlay.hiddenManagedScreen()) info.setReturnValue(false);
    }

    @Inject(method = {"drawScreen", "drawTooltips", "drawOnForeground"}, at = @At("HEAD"),
        cancellable = true, require = 3)
    private void astra$draw(CallbackInfo info) {
        if (JeiToggleOverlay.hiddenManagedScreen()) info.cancel();
    }

    /**
     * Every created handler is wrapped at return, whatever the hidden state is at that moment, so
     * any input filtering is left to JeiInputGate.
     */
    @Inject(method = "createInputHandler", at = @At("RETURN"), cancellable = true, require = 1)
    private void astra$input(CallbackInfoReturnable<IUserInputHandler> info) {
        info.setReturnValue(new JeiInputGate(info.getReturnValue()));
    }
}
