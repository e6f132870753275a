/* Stand-in for the apocalypse mod's crate screen: 27 storage slots, 176x166. */
package net.mcreator.apocalypsenow.client.gui;

import net.mcreator.apocalypsenow.world.inventory.StorageGUIMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CrateGUIScreen extends AbstractContainerScreen<StorageGUIMenu> {
    /**
     * Makes its own menu rather than receiving one.
     */
    public CrateGUIScreen(Inventory inventory, Component title) {
        super(new StorageGUIMenu(inventory, 27), title);
    }
}
