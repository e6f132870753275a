/* Stand-in for Minecraft's Inventory: the player's 36 main slots (hotbar 0-8, then 27 more). */
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(36);
    }
}
