/*
 * Tests the storage skin drawn around supported container screens in a 480 by 270 window: which
 * screens get it, the button and K key that turn it off and on, config switches read on each
 * frame, and CompatPolicy.validate, which rejects any slot layout that breaks its rules. The skin
 * is detected from rendered text, chiefly "随身物品", and its details panel from "容器占用".
 * JeiToggleOverlayTest also uses chest.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.maxhenkel.corpse.entities.CorpseEntity;
import de.maxhenkel.corpse.gui.CorpseInventoryContainer;
import de.maxhenkel.corpse.gui.CorpseInventoryScreen;

import host.Loader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.apocalypsenow.client.gui.CrateGUIScreen;
import net.mcreator.apocalypsenow.client.gui.MedicalcrateGUIScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageSkinTest {
    static Minecraft minecraft;
    static Path config;

    @BeforeAll
    static void launch(@TempDir Path game) throws Exception {
        minecraft = Loader.launch(game);
        config = game.resolve("config/deadworlduicompat-client.toml");
    }

    @BeforeEach
    void window() {
        minecraft.width = 480;
        minecraft.height = 270;
    }

    /**
     * A chest screen titled Chest with rows * 9 storage slots, of which the first filled each hold
     * an item.
     */
    static ContainerScreen chest(int rows, int filled) {
        SimpleContainer storage = new SimpleContainer(rows * 9);
        for (int slot = 0; slot < filled; slot++) storage.m_6836_(slot, new ItemStack(new Item()));
        return new ContainerScreen(new ChestMenu(new Inventory(), storage, rows), Component.m_237113_("Chest"));
    }

    /**
     * Opens the screen and returns the texts of one rendered frame.
     */
    static List<String> shown(Screen screen) {
        minecraft.m_91152_(screen);
        return minecraft.render(0, 0).texts();
    }

    @Test
    void chestIsSkinnedAndTheButtonAndKeyTurnTheSkinOffAndOn() {
        minecraft.m_91152_(chest(3, 9));
        List<String> texts = minecraft.render(0, 0).texts();
        // Nine of the 27 slots are filled, so the count reads 9 / 27 格, shown beside the title.
        assertTrue(texts.containsAll(List.of("物资仓储", "9 / 27 格", "Chest", "随身物品")), texts.toString());
        // The panel spans 149,48 to 331,222, which is 182 by 174, or 3px beyond the 176 by 168
        // image on each side.
        assertTrue(minecraft.render(0, 0).draws.stream().anyMatch(d -> d.kind().equals("fill")
                && d.x1() == 149 && d.y1() == 48 && d.x2() == 331 && d.y2() == 222), "outer panel around the 176x168 image");

        // The click lands 5px inside a button that starts 132 below 340,51. After it the skin is
        // gone, and K brings the skin back.
        assertTrue(minecraft.click(340 + 5, 51 + 132 + 5, 0), "the 106x22 button under the details panel");
        assertFalse(minecraft.render(0, 0).texts().contains("随身物品"));
        assertFalse(minecraft.key(75, 0, 0), "the toggle key is consumed");
        assertTrue(minecraft.render(0, 0).texts().contains("随身物品"));
    }

    @Test
    void supportedScreensAreSkinnedAndOthersLeftAsTheyWere() {
        // A crate with a blank title shows its category instead. The medical crate has 9 slots,
        // and the corpse has 41 when the window is 300 tall.
        assertTrue(shown(new CrateGUIScreen(new Inventory(), Component.m_237113_(""))).containsAll(List.of("物资箱", "0 / 27 格")),
                "a blank title shows the category");
        assertTrue(shown(new MedicalcrateGUIScreen(new Inventory(), Component.m_237113_("Med"))).contains("0 / 9 格"));
        minecraft.height = 300;
        CorpseEntity corpse = new CorpseEntity(new Level("w"), "Steve");
        assertTrue(shown(new CorpseInventoryScreen(new CorpseInventoryContainer(new Inventory(), corpse))).containsAll(List.of("Steve", "0 / 41 格")));
        minecraft.height = 270;
        // InventoryScreen is not a supported class, so it stays unskinned, and K pressed on it
        // leaves the next chest skinned.
        assertFalse(shown(new InventoryScreen(new InventoryMenu(new Inventory()))).contains("随身物品"), "unsupported class");
        minecraft.m_91152_(new InventoryScreen(new InventoryMenu(new Inventory())));
        minecraft.key(75, 0, 0);
        assertTrue(shown(chest(3, 0)).contains("随身物品"), "the key passed through an unskinned screen");
        // At height 172 the 174-tall panel cannot keep 3px from the edges, so no skin is drawn. At
        // width 380 the skin fits but its details panel does not.
        minecraft.height = 172;
        assertFalse(shown(chest(3, 0)).contains("随身物品"), "panel within 3px of the edge");
        minecraft.width = 380;
        minecraft.height = 270;
        List<String> narrow = shown(chest(3, 0));
        assertTrue(narrow.contains("随身物品") && !narrow.contains("容器占用"), "no room for the details panel");
        // Removing entry 0 of f_38839_ leaves a layout that validate rejects, so the chest is
        // drawn unskinned.
        ContainerScreen broken = chest(3, 0);
        broken.m_6262_().f_38839_.remove(0);
        minecraft.width = 480;
        assertFalse(shown(broken).contains("随身物品"), "a layout that fails validate");
    }

    @Test
    void configSwitchesAreReadOnEveryFrame() throws Exception {
        minecraft.m_91152_(chest(3, 0));
        assertTrue(minecraft.render(0, 0).texts().contains("容器占用"));
        // Each switch is written alone and reloaded with the chest still open, and the next frame
        // already follows it. enabled and vanillaStorage remove the whole skin, while detailsPanel
        // removes only the panel.
        for (String off : new String[]{"enabled", "vanillaStorage", "detailsPanel"}) {
            Files.writeString(config, off + " = false\n");
            Loader.loadConfigs();
            List<String> texts = minecraft.render(0, 0).texts();
            assertFalse(texts.contains("容器占用"), off);
            assertEquals(off.equals("detailsPanel"), texts.contains("随身物品"), off);
        }
        // apocalypseStorage off unskins the crate, while the vanilla chest keeps its skin.
        Files.writeString(config, "apocalypseStorage = false\n");
        Loader.loadConfigs();
        assertFalse(shown(new CrateGUIScreen(new Inventory(), Component.m_237113_(""))).contains("随身物品"));
        assertTrue(shown(chest(3, 0)).contains("随身物品"));
        Files.writeString(config, "corpseInventory = false\n");
        Loader.loadConfigs();
        minecraft.height = 300;
        assertFalse(shown(new CorpseInventoryScreen(new CorpseInventoryContainer(new Inventory(), new CorpseEntity(new Level("w"), "S")))).contains("随身物品"));
        // The file is deleted and reloaded so that later tests do not start with these switches
        // off.
        Files.delete(config);
        Loader.loadConfigs();
    }

    /**
     * Storage cells sit at x 8 + 18 per column from y 18, 9 per row. The player's three rows start
     * at playerTop, and the nine hotbar cells sit 58 below it, for example at 143 when playerTop
     * is 85.
     */
    static List<CompatPolicy.Cell> cells(int storageRows, int playerTop) {
        List<CompatPolicy.Cell> cells = new ArrayList<>();
        for (int i = 0; i < storageRows * 9; i++) cells.add(new CompatPolicy.Cell(8 + i % 9 * 18, 18 + i / 9 * 18, false));
        for (int i = 0; i < 27; i++) cells.add(new CompatPolicy.Cell(8 + i % 9 * 18, playerTop + i / 9 * 18, true));
        for (int i = 0; i < 9; i++) cells.add(new CompatPolicy.Cell(8 + i * 18, playerTop + 58, true));
        return cells;
    }

    @Test
    void validateRejectsLayoutsItCannotProveSafe() {
        CompatPolicy.Profile vanilla = CompatPolicy.profile(CompatPolicy.VANILLA);
        CompatPolicy.Profile crate = CompatPolicy.profile("net.mcreator.apocalypsenow.client.gui.CrateGUIScreen");
        // 27 storage cells and 36 player cells with player rows at 85 give Layout(85, 27, 36). The
        // crate profile accepts its 176 by 166 image with player rows at 84.
        assertEquals(new CompatPolicy.Layout(85, 27, 36), CompatPolicy.validate(vanilla, 176, 168, cells(3, 85)));
        assertNotNull(CompatPolicy.validate(crate, 176, 166, cells(3, 84)));

        // Each case changes one thing from a valid layout and must give null: here a width of 177,
        // and a crate height other than 166.
        assertNull(CompatPolicy.validate(vanilla, 177, 168, cells(3, 85)), "width");
        assertNull(CompatPolicy.validate(crate, 176, 168, cells(3, 84)), "fixed height");
        // 168 and 240 both equal 114 plus 18 per row, for 3 and 7 rows, so 170 breaks the row rule
        // while 240 fails only on the row count.
        assertNull(CompatPolicy.validate(vanilla, 176, 170, cells(3, 85)), "row rule");
        assertNull(CompatPolicy.validate(vanilla, 176, 240, cells(7, 139)), "more than six rows");
        // A cell moved to x 6 is out of bounds, and a repeated cell is a duplicate.
        List<CompatPolicy.Cell> outside = cells(3, 85);
        outside.set(0, new CompatPolicy.Cell(6, 18, false));
        assertNull(CompatPolicy.validate(vanilla, 176, 168, outside), "bounds");
        List<CompatPolicy.Cell> duplicate = cells(3, 85);
        duplicate.set(1, duplicate.get(0));
        assertNull(CompatPolicy.validate(vanilla, 176, 168, duplicate), "duplicate cell");
        // 35 player cells, or one player cell at y 20 above the player rows, is rejected.
        List<CompatPolicy.Cell> fewPlayers = cells(3, 85);
        fewPlayers.remove(fewPlayers.size() - 1);
        assertNull(CompatPolicy.validate(vanilla, 176, 168, fewPlayers), "player count");
        List<CompatPolicy.Cell> highPlayer = cells(3, 85);
        highPlayer.set(30, new CompatPolicy.Cell(100, 20, true));
        assertNull(CompatPolicy.validate(vanilla, 176, 168, highPlayer), "player top");
        // A crate needs 27 storage cells, a vanilla grid needs full rows, and a storage cell moved
        // to y 66 lies in the label band.
        assertNull(CompatPolicy.validate(crate, 176, 166, cells(2, 84)), "storage count");
        List<CompatPolicy.Cell> partRow = cells(3, 85);
        partRow.remove(26);
        assertNull(CompatPolicy.validate(vanilla, 176, 168, partRow), "vanilla full rows");
        List<CompatPolicy.Cell> onLabel = cells(3, 84);
        onLabel.set(26, new CompatPolicy.Cell(8, 66, false));
        assertNull(CompatPolicy.validate(crate, 176, 166, onLabel), "label band");
    }
}
