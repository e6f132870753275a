/* Stand-in for Minecraft's ChestMenu: 1 to 6 rows of 9 from y 18, then the player's slots. */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(Inventory inventory, Container container, int rows) {
        this.rows = rows;
        // Unlike Minecraft, there is no check that the container has rows × 9 stacks.
        for (int row = 0; row < rows; ++row)
            for (int column = 0; column < 9; ++column)
                m_38897_(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
        addPlayerSlots(inventory, 8, (rows - 4) * 18 + 103);
    }

    public int m_39265_() {
        return rows;
    }
}
