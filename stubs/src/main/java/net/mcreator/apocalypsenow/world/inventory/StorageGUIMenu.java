/* Stand-in for the menus of the apocalypse storage screens: storage rows of 9 from y 18, player rows from y 84. */
package net.mcreator.apocalypsenow.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class StorageGUIMenu extends AbstractContainerMenu {
    public final SimpleContainer storage;

    public StorageGUIMenu(Inventory inventory, int slots) {
        storage = new SimpleContainer(slots);
        for (int index = 0; index < slots; ++index) m_38897_(new Slot(storage, index, 8 + index % 9 * 18, 18 + index / 9 * 18));
        addPlayerSlots(inventory, 8, 84);
    }
}
