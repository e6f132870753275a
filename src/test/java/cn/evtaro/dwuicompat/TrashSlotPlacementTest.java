/*
 * Checks where the TrashSlot slot is drawn and how it is placed. A client is launched once, and
 * every test shares it through the static minecraft field. The screen tests open a screen, render
 * a frame and read the first blit whose texture starts with "trashslot:". They also check JEI's
 * extra areas and the fallback for unknown screens and objects. The last test drives
 * TrashSlotBounds.place directly, on a 300x300 screen around a fixed reference box.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Loader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import mezz.jei.library.load.PluginLoader;

import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.blay09.mods.trashslot.client.gui.TrashSlotComponent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.InventoryMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrashSlotPlacementTest {
    static Minecraft minecraft;

    @BeforeAll
    static void launch(@TempDir Path game) throws Exception {
        // Launches into a temporary game folder and joins a client world; all tests below reuse
        // this client.
        minecraft = Loader.launch(game);
        minecraft.joinWorld(new ClientLevel("world"));
    }

    /**
     * Gives the "x,y" of the first trashslot blit in a frame rendered with the mouse at 0,0, or
     * null when none was drawn.
     */
    static String trashSlotDrawn() {
        return minecraft.render(0, 0).draws.stream().filter(d -> d.kind().equals("blit") && d.what().startsWith("trashslot:"))
                .map(d -> d.x1() + "," + d.y1()).findFirst().orElse(null);
    }

    @Test
    void trashSlotMovesOffTheDetailsPanelAndStaysWhereItIsFree() {
        minecraft.m_91152_(StorageSkinTest.chest(3, 0));
        assertEquals("309,228", trashSlotDrawn(), "native 340,61 lies on the details panel; first free candidate below the panel's column");
        // JEI's first global handler must list the 22x22 trash slot at the same 309,228 where it
        // was drawn, next to the button area.
        assertEquals(List.of("442,3 34x16", "309,228 22x22"), PluginLoader.get().globalHandlers.get(0).getGuiExtraAreas()
                .stream().map(JeiToggleOverlayTest::rect).toList(), "JEI avoids the button and the trash slot");
        // Switching screens in the same test shows the position is worked out again for each
        // screen.
        minecraft.m_91152_(new InventoryScreen(new InventoryMenu(new Inventory())));
        assertEquals("332,196", trashSlotDrawn());
    }

    @Test
    void otherScreenClassesAndUnknownComponentsKeepTheNativePlace() {
        // The anonymous subclass makes the screen's class differ from ContainerScreen itself, so
        // it keeps the native x of 340.
        ContainerScreen subclass = new ContainerScreen(new ChestMenu(new Inventory(), new SimpleContainer(27), 3), Component.m_237113_("C")) { };
        minecraft.m_91152_(subclass);
        assertEquals(340, new TrashSlotComponent(subclass, new TrashSlotComponent.Settings(12, 10, 1F, 0F)).getAnchoredX());
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Captures System.err so the adapter's message can be counted; the finally block restores
        // it for later tests.
        System.setErr(new PrintStream(captured, true));
        try {
            // For objects it cannot read, anchor hands back the given value unchanged, with either
            // boolean.
            assertEquals(42, TrashSlotPlacement.anchor(new Object(), true, 42));
            assertEquals(7, TrashSlotPlacement.anchor("no fields", false, 7));
        } finally {
            System.setErr(err);
        }
        // Two failing calls log one line, so the message is printed once rather than on every
        // call.
        assertEquals(1, captured.toString().lines().filter(line -> line.contains("TrashSlot geometry adapter unavailable")).count());
    }

    static final TrashSlotBounds.Box REFERENCE = new TrashSlotBounds.Box(100, 100, 50, 50);

    static TrashSlotBounds.Box place(TrashSlotBounds.Box preferred, TrashSlotBounds.Box... occupied) {
        // Every case uses a 300x300 screen with the candidates laid out around REFERENCE (100,100
        // 50x50).
        return TrashSlotBounds.place(preferred, REFERENCE, 300, 300, List.of(occupied));
    }

    @Test
    void placeTriesPreferredThenRowsAndColumnsThenTheOutsideScanThenGivesUp() {
        TrashSlotBounds.Box preferred = new TrashSlotBounds.Box(200, 40, 10, 10);
        assertEquals(preferred, place(preferred));
        // Below and right-aligned: x = 100+50-10 = 140, y = 150+6 = 156.
        assertEquals(new TrashSlotBounds.Box(140, 156, 10, 10), place(preferred, preferred), "below, right-aligned");
        // With that spot taken, the same row is tried to the left: x = 100-6-10 = 84.
        assertEquals(new TrashSlotBounds.Box(84, 156, 10, 10), place(preferred, preferred, new TrashSlotBounds.Box(100, 156, 50, 10)),
                "the rest of the row before the next row");
        // Above: y = 100-6-10 = 84.
        assertEquals(new TrashSlotBounds.Box(140, 84, 10, 10), place(preferred, preferred, new TrashSlotBounds.Box(0, 156, 300, 10)), "above");
        TrashSlotBounds.Box low = new TrashSlotBounds.Box(0, 70, 300, 230);
        // Everything from y 70 down is taken, so the scan starts from the top and finds 84,2, 2px
        // inside the top edge.
        assertEquals(new TrashSlotBounds.Box(84, 2, 10, 10), place(preferred, preferred, low), "the outside scan from the top");
        assertEquals(preferred, place(preferred, new TrashSlotBounds.Box(0, 0, 300, 300)), "nothing free");
        TrashSlotBounds.Box edge = new TrashSlotBounds.Box(291, 40, 10, 10);
        // 291+10 = 301 runs past 300-2, so the preferred box is refused even though nothing covers
        // it.
        assertEquals(new TrashSlotBounds.Box(140, 156, 10, 10), place(edge), "2px inside the screen");
    }
}
