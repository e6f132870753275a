/*
 * Computes how far certain dropped items must be raised so that their rolled mesh does not sink
 * below the ground. `lift` returns zero unless every gate passes: the `physicsmod` container is
 * present at version 3.0.20 with its item-physics option on, `m_20096_` is true, the item is one
 * of the listed `dwmanufacturing` items, and the model checks pass. It then reads
 * ground-transformed (y, z) vertex pairs, cached per model, and passes them to `support`. The
 * result is cached per entity. Both caches are emptied wholesale once they reach fixed sizes.
 */
package cn.evtaro.dwuicompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class ManufacturingGroundSupport {
    private ManufacturingGroundSupport() {
    }
    /**
     * Item paths, within the `dwmanufacturing` namespace, that may receive a lift.
     */
    private static final Set<String> ITEMS = Set.of("carbon_blank", "tempered_steel", "mechanical_assembly", "laminated_plate",
            "polymer_compound", "polymer_panel", "elastomer_seal", "circuit_core", "precision_fitting", "pistol_assembly",
            "rifle_assembly", "smg_assembly", "shotgun_assembly", "hmg_assembly", "sniper_assembly", "special_assembly",
            "fuel_can", "incendiary_charge", "sealed_drive_control");
    /**
     * Keyed by model identity. Each value is a flat array of alternating y and z coordinates.
     */
    private static final Map<BakedModel, float[]> MESHES = new IdentityHashMap<>();
    /**
     * Weak keys let entries for discarded entities disappear without explicit removal.
     */
    private static final Map<ItemEntity, Resting> RESTING = new WeakHashMap<>();
    /**
     * Resolved once at class load. Null disables lifting for the whole session.
     */
    private static final Method PHYSICS = physicsMethod();

    /**
     * A cached lift is reused only while both the model instance and the exact roll bits are
     * unchanged.
     */
    private record Resting(BakedModel model, int rollBits, float lift) {
    }

    private static Method physicsMethod() {
        try {
            Optional<ModContainer> physics = ModList.get().getModContainerById("physicsmod");
            if (physics.isEmpty() || !physics.get().getModInfo().getVersion().toString().equals("3.0.20")) {
                return null;
            }
            return Class.forName("net.diebuddies.config.ConfigClient").getMethod("hasItemPhysics");
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public static float lift(ItemEntity entity) {
        if (PHYSICS == null || !entity.m_20096_()) {
            return 0.0F;
        }
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(entity.m_32055_().m_41720_());
        if (key == null || !key.m_135827_().equals("dwmanufacturing") || !ITEMS.contains(key.m_135815_())) {
            return 0.0F;
        }
        try {
            // Any result other than `Boolean.TRUE`, including null, yields no lift.
            if (!Boolean.TRUE.equals(PHYSICS.invoke(null))) {
                return 0.0F;
            }
        } catch (ReflectiveOperationException ignored) {
            return 0.0F;
        }
        BakedModel model = Minecraft.m_91087_().m_91291_()
                .m_174264_(entity.m_32055_(), entity.m_9236_(), null, entity.m_19879_());
        if (!model.m_7539_() || model.m_7521_()) {
            return 0.0F;
        }
        // Comparing raw bits makes NaN match itself and keeps 0.0 and -0.0 distinct.
        int rollBits = Float.floatToIntBits(entity.f_146794_);
        Resting resting = RESTING.get(entity);
        if (resting != null && resting.model == model && resting.rollBits == rollBits) {
            return resting.lift;
        }
        // Both maps are cleared together to bound memory. Lost entries are simply recomputed on
        // the next call.
        if (MESHES.size() >= 64) {
            MESHES.clear();
            RESTING.clear();
        }
        float value = support(MESHES.computeIfAbsent(model, ManufacturingGroundSupport::vertices), entity.f_146794_);
        if (RESTING.size() >= 128) {
            RESTING.clear();
        }
        RESTING.put(entity, new Resting(model, rollBits, value));
        return value;
    }

    static float support(float[] vertices, float roll) {
        if (vertices.length == 0 || !Float.isFinite(roll)) {
            return 0.0F;
        }
        // Rotates each (y, z) pair by a quarter turn plus the roll. For example, with roll 0 the
        // cosine is about 0 and the sine is 1, so the rotated height is -z. Vertices spanning z
        // from -0.25 to 0.25 give a lowest point of -0.25 and a lift of 0.252.
        float angle = 1.5707964F + roll;
        float cosine = (float) Math.cos(angle);
        float sine = (float) Math.sin(angle);
        float lowestY = Float.POSITIVE_INFINITY;
        // Reads pairs at i and i+1. The arrays built by `vertices` always have even length.
        for (int i = 0; i < vertices.length; i += 2) {
            lowestY = Math.min(lowestY, cosine * vertices[i] - sine * vertices[i + 1]);
        }
        // Lifts the lowest point to a clearance of 0.002. Meshes already above that height get 0.
        float result = Math.max(0.0F, 0.002F - lowestY);
        // Any non-finite result, or one above one block, is treated as unusable and gives 0.
        return Float.isFinite(result) && result <= 1.0F ? result : 0.0F;
    }

    private static float[] vertices(BakedModel model) {
        ItemTransform ground = model.m_7442_().m_269404_(ItemDisplayContext.GROUND);
        // JOML post-multiplies, so each point is first centred by -0.5, then scaled, then rotated
        // by the ground rotation given in degrees.
        Matrix4f pose = new Matrix4f()
                .rotateXYZ((float) Math.toRadians(ground.f_111755_.x),
                        (float) Math.toRadians(ground.f_111755_.y),
                        (float) Math.toRadians(ground.f_111755_.z))
                .scale(ground.f_111757_).translate(-0.5F, -0.5F, -0.5F);
        List<BakedQuad> quads = new ArrayList<>();
        // A fixed seed returns the same quads on every call, which keeps the cached mesh stable.
        quads.addAll(model.m_213637_(null, null, RandomSource.m_216335_(42L)));
        for (Direction direction : Direction.values()) {
            quads.addAll(model.m_213637_(null, direction, RandomSource.m_216335_(42L)));
        }
        LinkedHashSet<Long> values = new LinkedHashSet<>();
        Vector3f position = new Vector3f();
        for (BakedQuad quad : quads) {
            int[] data = quad.m_111303_();
            // Ints per vertex, assuming four vertices per quad. The first three ints of each
            // vertex are read as position floats.
            int stride = data.length / 4;
            if (stride < 3 || data.length % 4 != 0) {
                // Unrecognised vertex layout: give up on the whole mesh.
                return new float[0];
            }
            for (int index = 0; index < 4; index++) {
                position.set(Float.intBitsToFloat(data[index * stride]),
                        Float.intBitsToFloat(data[index * stride + 1]),
                        Float.intBitsToFloat(data[index * stride + 2]));
                pose.transformPosition(position);
                // Only y and z are kept, because the roll rotates in that plane.
                if (!Float.isFinite(position.y) || !Float.isFinite(position.z)) {
                    return new float[0];
                }
                // Packs the y and z bits into one long so the set drops exact duplicates and keeps
                // first-seen order. The mask stops z's sign from extending into y's bits.
                values.add((long) Float.floatToIntBits(position.y) << 32
                        | Float.floatToIntBits(position.z) & 0xffffffffL);
            }
        }
        float[] result = new float[values.size() * 2];
        int output = 0;
        for (long value : values) {
            result[output++] = Float.intBitsToFloat((int) (value >>> 32));
            result[output++] = Float.intBitsToFloat((int) value);
        }
        return result;
    }
}
