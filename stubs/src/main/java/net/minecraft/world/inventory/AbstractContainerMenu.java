/* Stand-in for Minecraft's AbstractContainerMenu (runtime names): the slots a container screen shows. */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** The player's three rows from top, then the hotbar 4 px under them, as vanilla menus lay them out. */
    protected void addPlayerSlots(Inventory inventory, int left, int top) {
        for (int row = 0; row < 3; ++row)
            for (int column = 0; column < 9; ++column)
                m_38897_(new Slot(inventory, column + row * 9 + 9, left + column * 18, top + row * 18));
        for (int column = 0; column < 9; ++column) m_38897_(new Slot(inventory, column, left + column * 18, top + 58));
    }
}
