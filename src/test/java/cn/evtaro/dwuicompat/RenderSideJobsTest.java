/*
 * Covers two client render jobs. Dropped manufacturing items whose path is listed, that lie on the
 * ground and that use a gui3d model without custom rendering are lifted by
 * ManufacturingGroundSupport so that their rolled mesh clears the ground, which adds one pose
 * level. Every other case renders at the base height. Explosion effects from ClientEffects are
 * wiped once the level they started in is gone. Items are registered with a SimpleBakedModel built
 * from hand-made quads and are drawn through a fresh ItemEntityRenderer.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.vinlanx.explosionoverhaul.client.ClientEffects;

import host.Loader;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.diebuddies.config.ConfigClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderSideJobsTest {
    static Minecraft minecraft;
    /**
     * The ground transform scales every axis by 0.5, and the base height below depends on that
     * scale.
     */
    static final ItemTransforms GROUND = new ItemTransforms().with(ItemDisplayContext.GROUND,
            new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(0.5F, 0.5F, 0.5F)));

    @BeforeAll
    static void launch(@TempDir Path game) throws Exception {
        minecraft = Loader.launch(game);
        minecraft.joinWorld(new ClientLevel("a"));
    }

    /** A quad with four vertices of 8 ints each, positions first, or a layout of the given length. */
    static BakedQuad quad(int length, float... corners) {
        // Each vertex takes 8 ints, with its x, y and z floats stored as raw bits first. The other
        // ints stay 0, and a length other than 32 makes a layout the lift code does not read.
        int[] data = new int[length];
        for (int i = 0; i < corners.length / 3; i++)
            for (int axis = 0; axis < 3; axis++) data[i * 8 + axis] = Float.floatToIntBits(corners[i * 3 + axis]);
        return new BakedQuad(data);
    }

    /**
     * Four corner positions given as x, y, z in order, spanning 0 to 1 on each axis.
     */
    static final float[] SLAB = {0, 0, 0, 1, 0, 0, 1, 1, 1, 0, 1, 1};

    /**
     * Registers the item and installs a model from the given flags, quads and ground transform.
     * The quads go into a mutable list so a test can clear them later.
     */
    static Item item(String namespace, String path, boolean gui3d, boolean custom, BakedQuad... quads) {
        Item item = ForgeRegistries.ITEMS.register(new ResourceLocation(namespace, path), new Item());
        minecraft.m_91291_().setModel(item, new SimpleBakedModel(new ArrayList<>(List.of(quads)), gui3d, custom, GROUND));
        return item;
    }

    static ItemEntityRenderer.Rendered render(ItemEntity entity) {
        // A new renderer is made on each call, so rendered.get(0) belongs to this entity. The pose
        // must be back at depth 0 afterwards, so every level pushed for a lift is popped again.
        ItemEntityRenderer renderer = new ItemEntityRenderer();
        PoseStack pose = new PoseStack();
        renderer.m_7392_(entity, 0F, 0F, pose, null, 0);
        assertEquals(0, pose.depth(), "the pose stays balanced");
        return renderer.rendered.get(0);
    }

    static ItemEntity dropped(Item item, boolean onGround) {
        ItemEntity entity = new ItemEntity(minecraft.f_91073_, new ItemStack(item));
        entity.m_6853_(onGround);
        return entity;
    }

    @Test
    void listedItemsOnTheGroundAreLiftedAndOthersRenderAsBefore() {
        // Height of an unlifted item: 0.1 plus a quarter of the 0.5 ground scale, which is 0.225.
        float base = 0.1F + 0.25F * 0.5F;
        ItemEntity blank = dropped(item("dwmanufacturing", "carbon_blank", true, false, quad(32, SLAB)), true);
        ItemEntityRenderer.Rendered lifted = render(blank);
        // The listed item on the ground is raised 0.252 above the base and drawn one pose level
        // deeper.
        assertEquals(base + 0.252F, lifted.origin().y, 1e-5, "raised so the rolled mesh clears the ground");
        assertEquals(2, lifted.depth());

        // Each case misses exactly one condition: an unlisted path, the minecraft namespace, gui3d
        // false, custom rendering true, or not on the ground.
        for (ItemEntity plain : List.of(dropped(item("dwmanufacturing", "unlisted", true, false, quad(32, SLAB)), true),
                dropped(item("minecraft", "carbon_blank", true, false, quad(32, SLAB)), true),
                dropped(item("dwmanufacturing", "tempered_steel", false, false, quad(32, SLAB)), true),
                dropped(item("dwmanufacturing", "fuel_can", true, true, quad(32, SLAB)), true),
                dropped(blank.m_32055_().m_41720_(), false))) {
            ItemEntityRenderer.Rendered rendered = render(plain);
            assertEquals(base, rendered.origin().y, 1e-6);
            assertEquals(1, rendered.depth(), "no extra pose level");
        }
        // Turning ConfigClient.itemPhysics off removes the lift, and it is switched back on for
        // the rest of the test.
        ConfigClient.itemPhysics = false;
        assertEquals(1, render(dropped(blank.m_32055_().m_41720_(), true)).depth(), "item physics off");
        ConfigClient.itemPhysics = true;

        ((SimpleBakedModel) minecraft.m_91291_().m_174264_(blank.m_32055_(), null, null, 0)).quads().clear();
        assertEquals(base + 0.252F, render(blank).origin().y, 1e-5, "cached for the entity");
        blank.f_146794_ = (float) Math.PI;
        assertEquals(base + 0.252F, render(blank).origin().y, 1e-5, "a new roll reuses the model's mesh");
        minecraft.m_91291_().setModel(blank.m_32055_().m_41720_(), new SimpleBakedModel(List.of(), true, false, GROUND));
        assertEquals(1, render(blank).depth(), "a new model is read again");
    }

    @Test
    void meshesItCannotReadGiveNoLift() {
        // A 30-int quad is not the layout the lift reads, and a NaN position cannot be measured,
        // so neither gets a lift.
        assertEquals(1, render(dropped(item("dwmanufacturing", "circuit_core", true, false, quad(30, SLAB)), true)).depth(), "unknown quad layout");
        assertEquals(1, render(dropped(item("dwmanufacturing", "pistol_assembly", true, false,
                quad(32, 0, 0, 0, 1, Float.NaN, 0, 1, 1, 1, 0, 1, 1)), true)).depth(), "non-finite position");
    }

    @Test
    void supportRotatesByTheRollAndKeepsAClearance() {
        // Each expected value is the depth reached below the origin after the roll, plus a 0.002
        // clearance. For example, 0.25 gives 0.252, and 0.25 * sqrt 2, about 0.354, gives about
        // 0.356.
        float[] mesh = {-0.25F, -0.25F, 0.25F, 0.25F};
        assertEquals(0.252F, ManufacturingGroundSupport.support(mesh, 0F), 1e-6);
        assertEquals(0.252F, ManufacturingGroundSupport.support(mesh, (float) -Math.PI / 2), 1e-6, "rolled onto y");
        assertEquals(0.002F + 0.25F * (float) Math.sqrt(2), ManufacturingGroundSupport.support(new float[]{-0.25F, 0.25F}, (float) -Math.PI / 4), 1e-5);
        // An item already above the ground, an empty mesh, a NaN roll, and a needed lift of more
        // than one block, here 1.5, all return 0.
        assertEquals(0F, ManufacturingGroundSupport.support(new float[]{1F, -1F}, 0F), "already above the ground");
        assertEquals(0F, ManufacturingGroundSupport.support(new float[0], 0F));
        assertEquals(0F, ManufacturingGroundSupport.support(mesh, Float.NaN));
        assertEquals(0F, ManufacturingGroundSupport.support(new float[]{0F, 1.5F}, 0F), "over one block");
    }

    @Test
    void explosionEffectsEndWithTheirLevel() throws Exception {
        // After explode(100, 1F) and one tick in the same level, 7 effects are running and the
        // shake reads 0.9.
        minecraft.tick();
        ClientEffects.explode(100, 1F);
        minecraft.tick();
        assertEquals(7, ClientEffects.active(), "the same level: they run on");
        assertEquals(0.9F, ClientEffects.shake(), 1e-6);
        // Joining level b clears every effect and the shake on the next tick. Leaving the world
        // clears them too, and so does each tick while there is no level.
        minecraft.joinWorld(new ClientLevel("b"));
        minecraft.tick();
        assertEquals(0, ClientEffects.active(), "wiped after the level changed");
        assertEquals(0F, ClientEffects.shake());
        ClientEffects.explode(100, 1F);
        minecraft.leaveWorld();
        minecraft.tick();
        assertEquals(0, ClientEffects.active(), "wiped without a level");
        ClientEffects.explode(100, 1F);
        minecraft.tick();
        assertEquals(0, ClientEffects.active(), "and on every tick without one");
        // Ends with a level joined.
        minecraft.joinWorld(new ClientLevel("c"));
    }
}
