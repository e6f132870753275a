/*
 * Lets WastelandPause override three int properties of any AbstractWidget and skip its m_87963_
 * drawing. WastelandPause.bound is always called with an index of 0, 1 or 2, used by the handlers
 * named for X, Y and width, plus a fallback it returns when it has no override. The getter hooks
 * on m_252754_, m_252907_ and m_5711_ and the argument hooks on m_252865_, m_253211_ and m_93674_
 * pass the same index for each property, so reads and writes follow one override.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.WastelandPause;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractWidget.class, remap = false)
abstract class PauseWidgetPaint {
    @Inject(method = "m_252754_", at = @At("HEAD"), cancellable = true)
    private void longnight$readX(CallbackInfoReturnable<Integer> info) {
        // Integer.MIN_VALUE is passed as the fallback, so getting it back means no override and
        // the original getter body runs.
        int geometry = WastelandPause.bound((AbstractWidget) (Object) this, 0, Integer.MIN_VALUE);
        if (geometry != Integer.MIN_VALUE) info.setReturnValue(geometry);
    }

    @Inject(method = "m_252907_", at = @At("HEAD"), cancellable = true)
    private void longnight$readY(CallbackInfoReturnable<Integer> info) {
        int geometry = WastelandPause.bound((AbstractWidget) (Object) this, 1, Integer.MIN_VALUE);
        if (geometry != Integer.MIN_VALUE) info.setReturnValue(geometry);
    }

    @Inject(method = "m_5711_", at = @At("HEAD"), cancellable = true)
    private void longnight$readWidth(CallbackInfoReturnable<Integer> info) {
        int geometry = WastelandPause.bound((AbstractWidget) (Object) this, 2, Integer.MIN_VALUE);
        if (geometry != Integer.MIN_VALUE) info.setReturnValue(geometry);
    }

    /**
     * Here the caller's argument is the fallback, so without an override it passes through
     * unchanged. For example, if bound gives 40 for index 0, a call with 10 proceeds with 40.
     */
    @ModifyVariable(method = "m_252865_", at = @At("HEAD"), argsOnly = true)
    private int longnight$x(int value) {
        return WastelandPause.bound((AbstractWidget) (Object) this, 0, value);
    }

    @ModifyVariable(method = "m_253211_", at = @At("HEAD"), argsOnly = true)
    private int longnight$y(int value) {
        return WastelandPause.bound((AbstractWidget) (Object) this, 1, value);
    }

    @ModifyVariable(method = "m_93674_", at = @At("HEAD"), argsOnly = true)
    private int longnight$width(int value) {
        return WastelandPause.bound((AbstractWidget) (Object) this, 2, value);
    }

    @Shadow
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float tick);

    /**
     * Only the m_87963_ call inside m_88315_ is redirected. When WastelandPause.customVisual
     * accepts the widget, that call is skipped and the rest of m_88315_ still runs. The call goes
     * to this instance, which is the same object as the widget parameter for the self-call being
     * replaced.
     */
    @Redirect(method = "m_88315_",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractWidget;m_87963_(Lnet/minecraft/client/gui/GuiGraphics;IIF)V"))
    private void longnight$drawSkin(AbstractWidget widget, GuiGraphics graphics, int mouseX, int mouseY, float tick) {
        if (!WastelandPause.customVisual(widget)) m_87963_(graphics, mouseX, mouseY, tick);
    }
}
