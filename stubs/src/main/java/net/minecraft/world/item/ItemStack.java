/* Stand-in for Minecraft's ItemStack (runtime names): an item and a count. */
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private final int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        // Unlike Minecraft, a stack of the air item is not empty.
        return item == null || count <= 0;
    }

    @Override
    public String toString() {
        return count + " " + (item == null ? "air" : ForgeRegistries.ITEMS.getKey(item));
    }
}
