/* Stand-in for Corpse's inventory screen, 176x245. */
package de.maxhenkel.corpse.gui;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

public class CorpseInventoryScreen extends AbstractContainerScreen<CorpseInventoryContainer> {
    public CorpseInventoryScreen(CorpseInventoryContainer menu) {
        super(menu, Component.m_237113_(""));
        f_97727_ = 245;
        f_97731_ = 151;
    }
}
