/*
 * Tests the JEI toggle button that JeiToggleOverlay places on container screens and terminals, in
 * a 480 by 270 window that is reset before each test. A chest opens with the ingredient list
 * collapsed, and each screen object keeps its own expanded state. The button's place is the first
 * free spot along the top right, clear of terminal widgets, the storage skin's panels and a 3px
 * margin, or there is no button at all. The JEI global handler must report the button and the
 * trash slot in a new collection on each call.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.evtaro.deadworldeconomy.AtmScreen;

import host.Loader;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import mezz.jei.gui.recipes.RecipesGui;
import mezz.jei.library.load.PluginLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JeiToggleOverlayTest {
    static Minecraft minecraft;

    @BeforeAll
    static void launch(@TempDir Path game) throws Exception {
        for (String name : new String[]{"stone", "dirt", "apple"})
            net.minecraftforge.registries.ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), new Item());
        minecraft = Loader.launch(game);
        minecraft.joinWorld(new ClientLevel("world"));
    }

    @BeforeEach
    void window() {
        // The pixel positions asserted below assume this size. Some tests change it, and this puts
        // it back before the next test.
        minecraft.width = 480;
        minecraft.height = 270;
    }

    /**
     * True when the frame draws an item at 333,5, which is where the expanded list draws one in
     * this window.
     */
    static boolean listDrawn() {
        GuiGraphics frame = minecraft.render(0, 0);
        return frame.draws.stream().anyMatch(d -> d.kind().equals("item") && d.x1() == 333 && d.y1() == 5);
    }

    /**
     * Joins the four values as a,b cxd, or gives null when there is no rectangle, so that bounds
     * compare as strings.
     */
    static String rect(Rect2i r) {
        return r == null ? null : r.m_110085_() + "," + r.m_110086_() + " " + r.m_110090_() + "x" + r.m_110091_();
    }

    @Test
    void eachChestKeepsItsOwnListStateAndACollapsedListTakesNoInput() {
        ContainerScreen first = StorageSkinTest.chest(3, 0);
        minecraft.m_91152_(first);
        assertFalse(listDrawn(), "a chest opens collapsed");
        assertTrue(minecraft.render(0, 0).texts().contains("JEI ›"));
        // While the list is collapsed, a click where the list would sit reaches nothing and the
        // same screen stays open.
        minecraft.click(340, 10, 0);
        assertSame(first, minecraft.f_91080_, "a click on the list's place does nothing");

        // Hovering at 445,6 shows the button's tooltip, and a click there expands the list and
        // plays one sound.
        assertTrue(minecraft.render(445, 6).draws.stream().anyMatch(d -> d.kind().equals("tooltip") && d.what().startsWith("展开 JEI")));
        minecraft.click(445, 6, 0);
        assertEquals(1, minecraft.m_91106_().played.size(), "the click sound");
        assertTrue(listDrawn());
        assertTrue(minecraft.render(0, 0).texts().contains("JEI ‹"));
        // Records whether the skin is showing, because K typed after the click at 400,256 must
        // leave the skin as it was.
        boolean skinned = minecraft.render(0, 0).texts().contains("随身物品");
        minecraft.click(400, 256, 0);
        assertFalse(minecraft.key(75, 0, 0), "K typed into JEI's search field is JEI's");
        assertEquals(skinned, minecraft.render(0, 0).texts().contains("随身物品"), "and leaves the storage skin as it was");
        minecraft.click(340, 10, 0);
        // Once the list is expanded, the same click at 340,10 opens a recipe screen. Escape
        // returns to the first chest with its list still expanded.
        assertInstanceOf(RecipesGui.class, minecraft.f_91080_, "the ingredient click is taken");
        minecraft.key(256, 0, 0);
        assertSame(first, minecraft.f_91080_);
        assertTrue(listDrawn());

        // State is kept per screen object: a new chest starts collapsed, and reopening the first
        // chest shows its list expanded until the button collapses it.
        minecraft.m_91152_(StorageSkinTest.chest(3, 0));
        assertFalse(listDrawn(), "a new chest starts collapsed");
        minecraft.m_91152_(first);
        assertTrue(listDrawn(), "the first chest is expanded again");
        minecraft.click(445, 6, 0);
        assertFalse(listDrawn());
    }

    /** Where the frame draws the zoomed terminal's Send, clear of the button, and a click on it reaches the terminal. */
    static void sendDrawnAtAndClearOfTheButton(AtmScreen atm, String at) {
        // The first opaque black fill in the frame is taken as Send.
        GuiGraphics.Draw send = minecraft.render(0, 0).draws.stream().filter(d -> d.kind().equals("fill") && d.color() == 0xFF000000).findFirst().orElseThrow();
        assertEquals(at, send.x1() + "," + send.y1());
        Rect2i button = JeiToggleOverlay.buttonBounds(atm);
        // The two rectangles share no area when one lies wholly left of, right of, above or below
        // the other, and any one of the four checks is enough.
        assertTrue(button.m_110085_() >= send.x2() || button.m_110085_() + button.m_110090_() <= send.x1()
                || button.m_110086_() >= send.y2() || button.m_110086_() + button.m_110091_() <= send.y1(), rect(button) + " lies on Send");
        assertTrue(minecraft.click((send.x1() + send.x2()) / 2.0, (send.y1() + send.y2()) / 2.0, 0), "the terminal takes the click");
        assertSame(atm, minecraft.f_91080_);
    }

    @Test
    void buttonTakesTheFirstFreeTopRightSpot() {
        AtmScreen atm = new AtmScreen();
        minecraft.m_91152_(atm);
        // At the default zoom the button is 34 wide from x 366, so it ends at 400, short of Send
        // at 420.
        assertEquals("366,3 34x16", rect(JeiToggleOverlay.buttonBounds(atm)), "past the Send widget at 420..470");
        // With scale 0.5 and ox 200, Send is drawn at 410,2 and the button must still avoid it.
        atm.scale = 0.5F;
        atm.ox = 200;
        sendDrawnAtAndClearOfTheButton(atm, "410,2");
        atm.scale = 0.75F;
        atm.ox = 100;
        atm.oy = 10;
        sendDrawnAtAndClearOfTheButton(atm, "415,13");
        // At scale 3 the spot in row y 3 is covered, so the button moves down to row y 21 at x
        // 442.
        atm.scale = 3;
        atm.ox = -880;
        atm.oy = -55;
        assertEquals("442,21 34x16", rect(JeiToggleOverlay.buttonBounds(atm)), "row 3 is covered, row 21 is not");
        // At scale 10 no spot is free. buttonBounds returns null, no JEI › label is drawn, and
        // exclusions() is empty.
        atm.scale = 10;
        atm.ox = -4000;
        atm.oy = -40;
        assertNull(JeiToggleOverlay.buttonBounds(atm));
        assertFalse(minecraft.render(0, 0).texts().contains("JEI ›"));
        assertTrue(JeiToggleOverlay.exclusions().isEmpty());

        // A 200 by 180 window leaves no spot that keeps a 3px margin around the chest.
        minecraft.width = 200;
        minecraft.height = 180;
        minecraft.m_91152_(StorageSkinTest.chest(3, 0));
        assertNull(JeiToggleOverlay.buttonBounds(minecraft.f_91080_), "3px margin around the container");
        // At 480 by 200 the skin's details panel takes the spot. K turns the skin off, so the
        // button fits at 442,3, and the second K turns the skin back on.
        minecraft.width = 480;
        minecraft.height = 200;
        minecraft.m_91152_(StorageSkinTest.chest(3, 0));
        assertNull(JeiToggleOverlay.buttonBounds(minecraft.f_91080_), "the skin's details panel");
        minecraft.key(75, 0, 0);
        assertEquals("442,3 34x16", rect(JeiToggleOverlay.buttonBounds(minecraft.f_91080_)), "the skin off, only its button remains");
        minecraft.key(75, 0, 0);
    }

    @Test
    void globalHandlerReportsTheButtonInAFreshList() {
        minecraft.m_91152_(StorageSkinTest.chest(3, 0));
        // The first global handler in PluginLoader reports the button and the trash slot. Clearing
        // the returned collection leaves the next call with two entries, so each call builds its
        // own collection.
        var handler = PluginLoader.get().globalHandlers.get(0);
        Collection<Rect2i> areas = handler.getGuiExtraAreas();
        assertEquals(List.of("442,3 34x16", "309,228 22x22"), areas.stream().map(JeiToggleOverlayTest::rect).toList(), "the button and the trash slot");
        areas.clear();
        assertEquals(2, handler.getGuiExtraAreas().size());
    }
}
