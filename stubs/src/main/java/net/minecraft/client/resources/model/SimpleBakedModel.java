/* Stand-in for Minecraft's SimpleBakedModel: unculled quads, its flags and transforms, as baking gives them. */
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public record SimpleBakedModel(List<BakedQuad> quads, boolean gui3d, boolean customRenderer, ItemTransforms transforms) implements BakedModel {
    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        // Any non-null side gives an empty list here, unlike Minecraft, which returns the quads
        // culled on that face.
        return side == null ? quads : List.of();
    }

    @Override
    public boolean m_7539_() {
        return gui3d;
    }

    @Override
    public boolean m_7521_() {
        return customRenderer;
    }

    @Override
    public ItemTransforms m_7442_() {
        return transforms;
    }
}
