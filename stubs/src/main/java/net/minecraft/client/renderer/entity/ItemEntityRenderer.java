/*
 * Stand-in for Minecraft's ItemEntityRenderer (runtime names): m_7392_ renders the entity's item
 * through its model, bobbing and spinning it as vanilla does, and records where the pose placed it.
 */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.item.ItemEntity;

import org.joml.Vector3f;

public class ItemEntityRenderer {
    /** Host side: one rendered item, where the pose put the model's origin, and the pose depth. */
    public record Rendered(ItemEntity entity, BakedModel model, Vector3f origin, int depth) {
    }

    public final List<Rendered> rendered = new ArrayList<>();

    public void m_7392_(ItemEntity entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        BakedModel model = Minecraft.m_91087_().m_91291_().m_174264_(entity.m_32055_(), entity.m_9236_(), null, entity.m_19879_());
        pose.m_85836_();
        float bob = (float) Math.sin(entity.f_146794_) * 0.1F + 0.1F;
        pose.m_85837_(0.0D, bob + 0.25F * model.m_7442_().m_269404_(net.minecraft.world.item.ItemDisplayContext.GROUND).f_111757_.y, 0.0D);
        rendered.add(new Rendered(entity, model, pose.apply(0, 0, 0), pose.depth()));
        pose.m_85849_();
    }
}
