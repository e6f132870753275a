/* Stand-in for Minecraft's ContainerScreen: a chest menu of 1 to 6 rows, 176 x (114 + 18 per row). */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu, Component title) {
        super(menu, title);
        f_97727_ = 114 + menu.m_39265_() * 18;
        f_97731_ = f_97727_ - 94;
    }
}
