/* Stand-in for Minecraft's ItemRenderer (runtime names): the baked model of each item. */
package net.minecraft.client.renderer.entity;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemRenderer {
    private static final BakedModel MISSING = new BakedModel() {
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
            return List.of();
        }

        public boolean m_7539_() {
            return false;
        }

        public boolean m_7521_() {
            return false;
        }

        public ItemTransforms m_7442_() {
            return new ItemTransforms();
        }
    };
    private final Map<Item, BakedModel> models = new IdentityHashMap<>();

    /** Host side: the model baked for an item. */
    public void setModel(Item item, BakedModel model) {
        models.put(item, model);
    }

    /**
     * Level, entity and seed are ignored, and vanilla's missing model is a textured cube, unlike
     * this empty fallback.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return models.getOrDefault(stack.m_41720_(), MISSING);
    }
}
