/* Stand-in for Minecraft's LivingEntity. */
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's LivingEntity is abstract.
 */
public class LivingEntity extends Entity {
    public LivingEntity(Level level, Component name) {
        super(level, name);
    }
}
