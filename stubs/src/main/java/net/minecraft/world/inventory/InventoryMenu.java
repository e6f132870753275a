/* Stand-in for Minecraft's InventoryMenu: the player's own slots (crafting, armour and offhand left out). */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        addPlayerSlots(inventory, 8, 84);
    }
}
