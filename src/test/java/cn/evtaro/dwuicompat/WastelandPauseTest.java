/*
 * Tests the restyled pause screen under a launched client that is in a world. The FancyMenu stub
 * is told to hide two buttons. The window is reset to 480x270 before each test. open() builds a
 * fresh PauseScreen(true) and keys its buttons by translation key, or by class name for the tool
 * buttons. The tests check button bounds, the draw records of rendered frames, keyboard and mouse
 * focus, the tooltip delay, the compact layout and the helpers bound and ours.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import de.keksuccino.fancymenu.util.rendering.ui.widget.CustomizableWidget;

import host.Loader;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WastelandPauseTest {
    static Minecraft minecraft;

    @BeforeAll
    static void launch(@TempDir Path game) throws Exception {
        // The stub reads this map on each screen init and hides pause-screen buttons whose
        // translation keys are listed here.
        ScreenCustomizationLayerHandler.HIDDEN.put(PauseScreen.class, Set.of("menu.sendFeedback", "menu.reportBugs"));
        minecraft = Loader.launch(game);
        minecraft.joinWorld(new ClientLevel("world"));
    }

    @BeforeEach
    void window() {
        // Reset before every test because one test lowers the height to 190 and test order is not
        // fixed.
        minecraft.width = 480;
        minecraft.height = 270;
    }

    /** The pause screen's buttons by translation key, or by class name for the tool buttons. */
    static Map<String, Button> open() {
        minecraft.m_91152_(new PauseScreen(true));
        // Collectors.toMap throws on a duplicate key, so two buttons with the same key or class
        // name would fail here.
        return minecraft.f_91080_.m_6702_().stream().filter(l -> l instanceof Button).map(l -> (Button) l)
                .collect(Collectors.toMap(b -> b.m_6035_().m_214077_() instanceof TranslatableContents t ? t.m_237508_()
                        : b.getClass().getSimpleName(), Function.identity()));
    }

    static String bounds(AbstractWidget widget) {
        // Formats a widget as "x,y width".
        return widget.m_252754_() + "," + widget.m_252907_() + " " + widget.m_5711_();
    }

    static boolean drawn(GuiGraphics frame, String kind, int x, int y, int color) {
        return frame.draws.stream().anyMatch(d -> d.kind().equals(kind) && d.x1() == x && d.y1() == y && d.color() == color);
    }

    @Test
    void pauseScreenIsLaidOutPaintedAndFocusedAsDescribed() {
        Map<String, Button> buttons = open();
        // Half-width buttons are 74 wide with an 8px gap (16+74+8 = 98). The tool buttons are 20
        // wide, placed 24 apart from 104.
        assertEquals(List.of("16,105 156", "16,134 74", "98,134 74", "16,158 74", "98,158 74", "16,182 84", "104,182 20", "128,182 20", "152,182 20", "16,213 156"),
                List.of(bounds(buttons.get("menu.returnToGame")), bounds(buttons.get("gui.advancements")), bounds(buttons.get("gui.stats")),
                        bounds(buttons.get("menu.options")), bounds(buttons.get("fml.menu.mods")), bounds(buttons.get("menu.playerReporting")),
                        bounds(buttons.get("QButton")), bounds(buttons.get("OpenCreateMenuButton")), bounds(buttons.get("IconButtonWidget")),
                        bounds(buttons.get("menu.disconnect"))));
        // Setting x to 300 is undone, and x stays 16.
        buttons.get("menu.options").m_252865_(300);
        assertEquals(16, buttons.get("menu.options").m_252754_(), "writes follow the layout");
        assertEquals(Integer.valueOf(16), ((CustomizableWidget) (Object) buttons.get("menu.options")).getCustomXFancyMenu(), "so does FancyMenu's custom position");

        GuiGraphics frame = minecraft.render(0, 0);
        assertTrue(frame.draws.stream().anyMatch(d -> d.kind().equals("gradient") && d.color() == 0x22101518 && d.what().equals("26101518")), "shaded backdrop");
        assertTrue(frame.draws.stream().anyMatch(d -> d.what() != null && d.what().startsWith("deadworlduicompat:textures/gui/pause_veil.png")));
        assertTrue(drawn(frame, "blit", 16, 36, 0xFFFFFFFF) && drawn(frame, "fill", 16, 108, 0x66344650), "wordmark and rule");
        // The label at 23,111 sits 7,6 inside resume's corner at 16,105.
        assertTrue(drawn(frame, "text", 23, 111, 0xFFFFFBF2), "resume's label, highlighted before any input");
        // The goggles at x 130 are Create's button at 128 plus the stub's 2px inset.
        assertTrue(frame.draws.stream().anyMatch(d -> d.kind().equals("item") && d.x1() == 130 && d.what().endsWith("create:goggles")));
        assertTrue(frame.texts().stream().anyMatch(t -> t.startsWith("Player Rep") && t.endsWith("…")), "a cut label");
        assertFalse(frame.draws.stream().anyMatch(d -> d.color() == 0xFF6F6F6F), "no vanilla button skin");
        assertFalse(frame.texts().contains("Game Menu"), "nor the title widget");
        assertFalse(buttons.get("menu.sendFeedback").f_93624_, "hidden by FancyMenu");

        // Key 258 is GLFW's Tab. The first Tab focuses resume and the second moves on to
        // advancements.
        assertFalse(minecraft.key(258, 15, 0), "the first Tab is consumed");
        assertSame(buttons.get("menu.returnToGame"), minecraft.f_91080_.m_7222_());
        minecraft.key(258, 15, 0);
        assertSame(buttons.get("gui.advancements"), minecraft.f_91080_.m_7222_());
        // Moving the mouse from 0,0 to 1,1 keeps keyboard focus. At 20,160 the mouse is over
        // options (16,158, 74 wide), so options takes focus.
        minecraft.render(1, 1);
        assertSame(buttons.get("gui.advancements"), minecraft.f_91080_.m_7222_(), "within the jitter");
        minecraft.render(20, 160);
        assertSame(buttons.get("menu.options"), minecraft.f_91080_.m_7222_(), "the mouse takes focus");
        // 100,140 falls inside stats (98,134, 74 wide); while the button is held its pressed fill
        // starts 3px down at 98,137.
        minecraft.click(100, 140, 0);
        assertTrue(drawn(minecraft.render(100, 140), "fill", 98, 137, 0xFFFFF5D6), "held down, stats draws pressed");
        minecraft.release(100, 140, 0);
        // The hidden feedback button is focused directly, and the next render clears focus.
        minecraft.f_91080_.m_7522_(buttons.get("menu.sendFeedback"));
        minecraft.render(100, 140);
        assertNull(minecraft.f_91080_.m_7222_(), "a hidden button loses focus");

        open();
        // Modifier 1 is GLFW's shift flag; the button is found by its label text.
        minecraft.key(258, 15, 1);
        assertSame(minecraft.f_91080_.m_6702_().stream().filter(l -> l instanceof Button b && b.m_6035_().getString().startsWith("Disconnect")).findFirst().get(),
                minecraft.f_91080_.m_7222_(), "shift+Tab starts at exit");
    }

    @Test
    void tooltipsFollowTheDelay() throws Exception {
        open();
        minecraft.render(0, 0);
        // Hovers 110,190 over the Quark tool button (104,182, 20 wide); no tooltip appears at
        // once, but one does after a 600ms wait.
        minecraft.render(110, 190);
        assertFalse(minecraft.render(110, 190).draws.stream().anyMatch(d -> d.kind().equals("tooltip")));
        Thread.sleep(600);
        assertTrue(minecraft.render(110, 190).draws.stream().anyMatch(d -> d.kind().equals("tooltip") && d.what().equals("Quark")));
    }

    @Test
    void layoutRowsShrinkAndToolsGiveBackTheirWidth() {
        // At height 190 the rows tighten, and resume moves from y 105 to 63.
        minecraft.height = 190;
        Map<String, Button> buttons = open();
        assertEquals("16,63 156", bounds(buttons.get("menu.returnToGame")), "compact rows");
        assertEquals("16,156 156", bounds(buttons.get("menu.disconnect")));
        buttons.get("QButton").f_93624_ = false;
        minecraft.render(0, 0);
        // Hiding the 20-wide tool gives reporting 24 more width (84 to 108), the tool plus its
        // gap, once a render applies it.
        assertEquals("16,129 108", bounds(buttons.get("menu.playerReporting")), "the invisible tool gives its width back");
        assertEquals("128,129 20", bounds(buttons.get("OpenCreateMenuButton")));
        // bound gives back its fallback (-5) for a widget that is not placed by the layout.
        assertEquals(-5, WastelandPause.bound(buttons.get("menu.sendFeedback"), 0, -5), "an unmanaged button");
        assertEquals(-5, WastelandPause.bound(minecraft.f_91080_.m_6702_().stream().filter(l -> !(l instanceof Button)).map(l -> (AbstractWidget) l)
                .findFirst().get(), 0, -5), "the title widget");
        Button resume = buttons.get("menu.returnToGame");
        // 20,70 lies on resume at 16,63; the click closes the screen, so current screen is null.
        minecraft.click(20, 70, 0);
        assertNull(minecraft.f_91080_, "resume closes the screen");
        assertEquals(-5, WastelandPause.bound(resume, 0, -5), "no bounds once closed");
        minecraft.m_91152_(new PauseScreen(false));
        // A PauseScreen built with false is left to the vanilla layout.
        assertFalse(WastelandPause.ours(minecraft.f_91080_), "a pause screen without resume stays vanilla");
    }
}
