/* Stand-in for Corpse's inventory menu: 5 equipment and 36 item slots of the corpse, then the player's. */
package de.maxhenkel.corpse.gui;

import de.maxhenkel.corpse.entities.CorpseEntity;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class CorpseInventoryContainer extends AbstractContainerMenu {
    private final CorpseEntity corpse;

    public CorpseInventoryContainer(Inventory inventory, CorpseEntity corpse) {
        this.corpse = corpse;
        // Slots sit on a fresh empty container, not on the corpse's items as in Corpse.
        SimpleContainer items = new SimpleContainer(41);
        for (int index = 0; index < 5; ++index) m_38897_(new Slot(items, index, 8 + index * 18, 18));
        for (int index = 0; index < 36; ++index) m_38897_(new Slot(items, 5 + index, 8 + index % 9 * 18, 40 + index / 9 * 18));
        addPlayerSlots(inventory, 8, 163);
    }

    public CorpseEntity getCorpse() {
        return corpse;
    }
}
