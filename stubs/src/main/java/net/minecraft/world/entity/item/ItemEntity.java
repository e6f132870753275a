/* Stand-in for Minecraft's ItemEntity (runtime names): a dropped stack with its bob offset, used as its roll. */
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    public float f_146794_;

    public ItemEntity(Level level, ItemStack stack) {
        super(level, Component.m_237113_(stack.toString()));
        this.stack = stack;
    }

    public ItemStack m_32055_() {
        return stack;
    }
}
