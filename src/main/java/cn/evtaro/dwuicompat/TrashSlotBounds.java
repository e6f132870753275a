/*
 * Finds a position for a box that stays 2px inside the screen and clear of occupied boxes, using
 * integer geometry only.
 */
package cn.evtaro.dwuicompat;

import java.util.List;

/** 不依赖 Minecraft 类型的碰撞避让规则。 */
public final class TrashSlotBounds {
    /**
     * Overlap is half-open, so boxes that only share an edge do not overlap.
     */
    public record Box(int x, int y, int w, int h) {
        boolean overlaps(Box other) {
            return x < other.x + other.w && x + w > other.x && y < other.y + other.h && y + h > other.y;
        }
        Box at(int x, int y) { return new Box(x, y, w, h); }
    }

    private static boolean free(Box box, int screenWidth, int screenHeight, List<Box> occupied) {
        if (box.x < 2 || box.y < 2 || box.x + box.w > screenWidth - 2 || box.y + box.h > screenHeight - 2) return false;
        for (Box other : occupied) if (box.overlaps(other)) return false;
        return true;
    }

    /** 优先保持原生相对位置；冲突时绕开原生按钮/槽，仍不可用时保留原位置。 */
    public static Box place(Box preferred, Box slotBounds, int screenWidth, int screenHeight, List<Box> occupied) {
        if (free(preferred, screenWidth, screenHeight, occupied)) return preferred;

        // Columns align with the reference box's right or left edge or sit 6px outside either
        // side. Rows go below, above, top-aligned and bottom-aligned. Each row is tried across all
        // columns before the next row, and a candidate may never cover the reference box.
        int[] columns = {
                slotBounds.x + slotBounds.w - preferred.w,
                slotBounds.x,
                slotBounds.x - preferred.w - 6,
                slotBounds.x + slotBounds.w + 6
        };
        int[] rows = {slotBounds.y + slotBounds.h + 6, slotBounds.y - preferred.h - 6,
                slotBounds.y, slotBounds.y + slotBounds.h - preferred.h};
        for (int row : rows) for (int column : columns) {
            Box option = preferred.at(column, row);
            if (!option.overlaps(slotBounds) && free(option, screenWidth, screenHeight, occupied)) return option;
        }
        // Scans from the top in steps of box height plus 4px, in the two outside columns only. If
        // nothing fits, the colliding preferred box is returned.
        for (int row = 2; row + preferred.h <= screenHeight - 2; row += preferred.h + 4)
            for (int column : new int[]{slotBounds.x - preferred.w - 6, slotBounds.x + slotBounds.w + 6}) {
                Box option = preferred.at(column, row);
                if (!option.overlaps(slotBounds) && free(option, screenWidth, screenHeight, occupied)) return option;
            }
        return preferred;
    }
}
