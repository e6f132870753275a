/*
 * Raises dropped item entities by the height ManufacturingGroundSupport.lift gives, by wrapping
 * ItemEntityRenderer's whole m_7392_ render call.
 */
package cn.evtaro.dwuicompat.mixin;

import cn.evtaro.dwuicompat.ManufacturingGroundSupport;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = ItemEntityRenderer.class, remap = false)
public abstract class ManufacturingDroppedMesh {
    @WrapMethod(method = "m_7392_(Lnet/minecraft/world/entity/item/ItemEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V")
    private void astra$support(ItemEntity item, float yaw, float partial, PoseStack pose, MultiBufferSource buffers,
                               int light, Operation<Void> original) {
        float lift = ManufacturingGroundSupport.lift(item);
        // A zero or negative lift renders exactly as before, with no extra PoseStack level.
        if (lift <= 0) {
            original.call(item, yaw, partial, pose, buffers, light);
            return;
        }
        // m_85836_ and m_85849_ bracket the shift, with m_85849_ in finally so the PoseStack stays
        // balanced even if the wrapped render throws. For example, a lift of 0.25 calls
        // m_85837_(0, 0.25, 0) before the original render applies its own transforms.
        pose.m_85836_();
        try {
            pose.m_85837_(0.0D, lift, 0.0D);
            original.call(item, yaw, partial, pose, buffers, light);
        } finally {
            pose.m_85849_();
        }
    }
}
