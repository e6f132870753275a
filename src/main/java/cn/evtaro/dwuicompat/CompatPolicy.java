/*
 * Checks, without any client classes, whether a screen's measured layout still matches what this
 * package expects. A fixed table maps fully qualified screen class names to a Profile. In a
 * Profile, a zero height or zero slot count means that value is checked by a rule instead of
 * matched exactly. A caller looks up a profile by class name, gathers the screen's slot cells and
 * passes both to validate. validate returns a Layout only when every bounds, duplicate, count and
 * overlap check passes.
 */
package cn.evtaro.dwuicompat;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Client-independent checks for every screen this UI package may alter. */
public final class CompatPolicy {
    public static final String VANILLA = "net.minecraft.client.gui.screens.inventory.ContainerScreen";
    public static final String CORPSE = "de.maxhenkel.corpse.gui.CorpseInventoryScreen";

    /**
     * Width and height are the expected image size in pixels. Height 0 accepts any chest height
     * that validate's row rule allows, and storageSlots 0 skips the exact storage count check.
     */
    public record Profile(String group, String category, String detail, int width, int height, int storageSlots) {
    }

    public record Cell(int x, int y, boolean player) {
    }

    public record Layout(int playerTop, int storageCount, int playerCount) {
    }

    private static final Map<String, Profile> PROFILES;

    static {
        final Map<String, Profile> values = new LinkedHashMap<>();
        values.put(VANILLA, new Profile("vanilla", "物资仓储", "存储 / 随身物品", 176, 0, 0));
        values.put(CORPSE, new Profile("corpse", "遗留物资", "装备 / 遗体物品 / 随身物品", 176, 245, 41));
        add(values, "CardboardGUI", "物资箱");
        add(values, "Corpseclothgui", "遗留物资");
        add(values, "CorpsesackGUI", "遗留物资");
        add(values, "CrateGUI", "物资箱");
        add(values, "HiddenstashplanksGUI", "隐蔽储藏");
        add(values, "IceGUI", "冷藏物资");
        add(values, "IronsafeboxGUI", "安全储藏");
        add(values, "MarketfridgeGUI", "冷藏物资");
        add(values, "MarketshelvesGUI", "货架物资");
        add(values, "MedicalcrateGUI", "医疗物资");
        add(values, "MedicalcrateboxGUI", "医疗物资");
        add(values, "MilitarycrateGUI", "军用物资");
        add(values, "Palletstoragegui", "托盘仓储");
        add(values, "SedexGUI", "配送物资");
        add(values, "TrashGUI", "回收容器");
        add(values, "Trashcangui", "回收容器");
        PROFILES = Collections.unmodifiableMap(values);
    }

    /**
     * Keys each screen by a class name built from its simple name. For example, CrateGUI becomes
     * net.mcreator.apocalypsenow.client.gui.CrateGUIScreen with the default 27 storage slots, and
     * every such entry expects a 176x166 image.
     */
    private static void add(final Map<String, Profile> values, final String simple, final String category) {
        int storage = switch (simple) {
            case "Corpseclothgui", "CorpsesackGUI", "IronsafeboxGUI", "Trashcangui" -> 21;
            case "MedicalcrateGUI" -> 9;
            case "Palletstoragegui" -> 17;
            default -> 27;
        };
        values.put("net.mcreator.apocalypsenow.client.gui." + simple + "Screen",
                new Profile("apocalypse", category, "容器物资 / 随身物品", 176, 166, storage));
    }

    public static Profile profile(final String className) {
        return PROFILES.get(className);
    }

    public static Set<String> supportedClasses() {
        return PROFILES.keySet();
    }

    /** Returns an internally consistent layout, or null when any bounds/overlap can no longer be proven safe. */
    public static Layout validate(final Profile profile, final int imageWidth, final int imageHeight, final List<Cell> cells) {
        if (profile == null || imageWidth != profile.width || (profile.height != 0 && imageHeight != profile.height)) return null;
        // A height-0 profile needs 114 pixels plus whole 18-pixel rows, from 132 (one row) to 222
        // (six rows).
        if (profile.height == 0 && (imageHeight < 132 || imageHeight > 222 || (imageHeight - 114) % 18 != 0)) return null;

        int storage = 0;
        int player = 0;
        int playerTop = Integer.MAX_VALUE;
        Set<Long> seen = new HashSet<>();
        for (Cell cell : cells) {
            // Each 16x16 cell must keep 7 pixels clear on the left, 16 on top and 6 on the right
            // and bottom. At width 176 that allows x from 7 to 154.
            if (cell.x < 7 || cell.y < 16 || cell.x + 16 > imageWidth - 6
                    || cell.y + 16 > imageHeight - 6) return null;
            // Packs x into the high 32 bits and y into the low 32 bits, so two cells at the same
            // position collide and the layout is rejected.
            if (!seen.add(((long) cell.x << 32) | (cell.y & 0xFFFFFFFFL))) return null;
            if (cell.player) {
                player++;
                playerTop = Math.min(playerTop, cell.y);
            } else {
                storage++;
            }
        }
        // Exactly 36 player slots are required, and playerTop, the smallest player y, places the
        // label band checked below.
        if (player != 36 || playerTop < 35) return null;
        if (profile.storageSlots != 0 && storage != profile.storageSlots) return null;
        // Vanilla storage must fill every row: a height of 168 gives (168 - 114) / 18 = 3 rows, so
        // 27 slots.
        if (profile.group.equals("vanilla") && storage != ((imageHeight - 114) / 18) * 9) return null;

        // Slots must stay clear of the title row and the player inventory label row.
        for (Cell cell : cells) {
            if (overlap(cell.x, cell.y, 16, 16, 5, 4, imageWidth - 10, 12)) return null;
            // The label band spans x 5 to 61 and the 12 pixels ending 2 above playerTop. With
            // playerTop 84 the band is y 70 to 82, so a cell at y 66 (covering 66 to 82) is
            // rejected.
            if (overlap(cell.x, cell.y, 16, 16, 5, playerTop - 14, 56, 12)) return null;
        }
        return new Layout(playerTop, storage, player);
    }

    /**
     * Half-open rectangle test, so edges that only touch do not count: a 16-wide box at x 0 and
     * one at x 16 do not overlap.
     */
    public static boolean overlap(final int x, final int y, final int width, final int height,
                                  final int ox, final int oy, final int ow, final int oh) {
        return x < ox + ow && x + width > ox && y < oy + oh && y + height > oy;
    }
}
