/*
 * Post-processes the anchored X and Y computed by TrashSlotComponent. Each result passes through
 * TrashSlotPlacement.anchor, along with this component and a flag that is true for X and false for
 * Y. @Pseudo skips the mixin when the component class is absent.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.TrashSlotPlacement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.blay09.mods.trashslot.client.gui.TrashSlotComponent", remap = false)
public abstract class TrashSlotAnchors {
    @Inject(method = "getAnchoredX", at = @At("RETURN"), cancellable = true, require = 1)
    private void astra$x(CallbackInfoReturnable<Integer> info) {
        // Injected at RETURN, so the original calculation always runs first and whatever anchor
        // returns becomes the result. require = 1 fails loading if a present target lacks the
        // method.
        info.setReturnValue(TrashSlotPlacement.anchor(this, true, info.getReturnValue()));
    }

    @Inject(method = "getAnchoredY", at = @At("RETURN"), cancellable = true, require = 1)
    private void astra$y(CallbackInfoReturnable<Integer> info) {
        info.setReturnValue(TrashSlotPlacement.anchor(this, false, info.getReturnValue()));
    }
}
