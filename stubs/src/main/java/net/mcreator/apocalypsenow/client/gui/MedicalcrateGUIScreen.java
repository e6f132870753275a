/* Stand-in for the apocalypse mod's medical crate screen: 9 storage slots, 176x166. */
package net.mcreator.apocalypsenow.client.gui;

import net.mcreator.apocalypsenow.world.inventory.StorageGUIMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class MedicalcrateGUIScreen extends AbstractContainerScreen<StorageGUIMenu> {
    public MedicalcrateGUIScreen(Inventory inventory, Component title) {
        super(new StorageGUIMenu(inventory, 9), title);
    }
}
