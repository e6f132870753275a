/* Stand-in for Minecraft's ItemTransforms (runtime names): a model's transform per display context. */
package net.minecraft.client.renderer.block.model;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    private final Map<ItemDisplayContext, ItemTransform> transforms = new EnumMap<>(ItemDisplayContext.class);

    /**
     * Host-side setter with no counterpart in Minecraft's ItemTransforms; a later call for the
     * same context replaces the earlier one.
     */
    public ItemTransforms with(ItemDisplayContext context, ItemTransform transform) {
        transforms.put(context, transform);
        return this;
    }

    public ItemTransform m_269404_(ItemDisplayContext context) {
        return transforms.getOrDefault(context, ItemTransform.f_111754_);
    }
}
