/*
 * Exercises the JEI reference screen that opens over the author's terminal screens. openReference
 * opens a screen and clicks the toggle button placed by JeiToggleOverlay.buttonBounds. The tests
 * check that ticks and replies still reach the terminal beneath the reference and recipe screens,
 * that JeiReferenceScreen.businessScreen walks back through stacked RecipesGui parents only to a
 * limited depth, and which screens count as terminals. One Minecraft instance is launched once and
 * shared, so each test opens the screens it needs before checking anything.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.evtaro.deadworldeconomy.AtmScreen;
import cn.evtaro.deadworldeconomy.ClientEconomyHooks;
import cn.evtaro.deadworldeconomy.ComputerScreen;
import cn.evtaro.deadworldeconomy.EconomyScreenPacket;
import cn.evtaro.dwcorporate.CorporateClient;
import cn.evtaro.dwcorporate.CorporateScreen;
import cn.evtaro.dwgovernment.GovernmentClient;
import cn.evtaro.dwgovernment.GovernmentTerminalScreen;
import cn.evtaro.dwsecurity.SecurityClient;
import cn.evtaro.dwsecurity.SecurityScreen;
import cn.evtaro.dwsecurity.SurvivorTerritoryScreen;

import host.Loader;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.gui.recipes.RecipesGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JeiReferenceScreenTest {
    /**
     * Launched once by launch and shared by every test in the class.
     */
    static Minecraft minecraft;

    @BeforeAll
    static void launch(@TempDir Path game) throws Exception {
        // Registers an item before launch so the ingredient list has something to draw and to
        // click.
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "stone"), new Item());
        minecraft = Loader.launch(game);
        minecraft.joinWorld(new ClientLevel("world"));
    }

    /**
     * Clicks 2px inside the top-left corner of the toggle button, so buttonBounds must not be null
     * for the given screen. On a terminal this opens a reference screen, and on a reference screen
     * the same button returns to the terminal.
     */
    static void openReference(Screen terminal) {
        minecraft.m_91152_(terminal);
        var button = JeiToggleOverlay.buttonBounds(terminal);
        minecraft.click(button.m_110085_() + 2, button.m_110086_() + 2, 0);
    }

    @Test
    void repliesReachTheTerminalBeneathTheReferenceAndRecipeScreens() {
        ComputerScreen computer = new ComputerScreen();
        openReference(computer);
        // The click replaced the terminal with a reference screen that wraps it.
        JeiReferenceScreen reference = assertInstanceOf(JeiReferenceScreen.class, minecraft.f_91080_);
        List<String> texts = minecraft.render(0, 0).texts();
        assertTrue(texts.containsAll(List.of("JEI", "物品与配方", "JEI ‹")), texts.toString());
        assertTrue(minecraft.render(0, 0).draws.stream().anyMatch(d -> d.kind().equals("item") && d.x1() == 165), "the list beside the left third");
        // A tick while the reference screen is open still reaches the terminal beneath it, so its
        // tick count goes to 1.
        minecraft.tick();
        assertEquals(1, computer.ticks);

        // Replies that arrive through the static receive and through
        // ClientEconomyHooks.openOrUpdate go to the computer under the reference screen, and the
        // update opens no new screen.
        ComputerScreen.receive(new EconomyScreenPacket("balance"));
        ClientEconomyHooks.openOrUpdate(new EconomyScreenPacket("update"));
        assertSame(reference, minecraft.f_91080_, "the hooks update the computer beneath, opening none");
        // The click at 170,10 lands in the ingredient list and opens a RecipesGui over the
        // reference screen. A reply sent after that is still delivered to the computer, three
        // replies in all.
        minecraft.click(170, 10, 0);
        assertInstanceOf(RecipesGui.class, minecraft.f_91080_);
        ComputerScreen.receive(new EconomyScreenPacket("late"));
        assertEquals(List.of("balance", "update", "late"), computer.replies.stream().map(r -> ((EconomyScreenPacket) r).text()).toList());

        // Escape, GLFW 256, steps back one screen at a time: first to the reference screen, then
        // to the terminal.
        minecraft.key(256, 0, 0);
        assertSame(reference, minecraft.f_91080_);
        minecraft.key(256, 0, 0);
        assertSame(computer, minecraft.f_91080_);
        // The second call clicks the button on the reference screen itself, which toggles back to
        // the terminal.
        openReference(computer);
        openReference(minecraft.f_91080_);
        assertSame(computer, minecraft.f_91080_, "the button on the reference screen returns too");
        // With the terminal open directly, the reply count reaches four. A chest opened afterwards
        // takes no reply, so the count stays at four.
        ComputerScreen.receive(new EconomyScreenPacket("direct"));
        assertEquals(4, computer.replies.size());
        minecraft.m_91152_(new net.minecraft.client.gui.screens.inventory.ContainerScreen(new ChestMenu(new Inventory(),
                new net.minecraft.world.SimpleContainer(27), 3), Component.m_237113_("Chest")));
        ComputerScreen.receive(new EconomyScreenPacket("lost"));
        assertEquals(4, computer.replies.size(), "an unrelated screen takes no reply");
    }

    @Test
    void everyReplyPathSeesTheTerminalBeneath() {
        // Each terminal family has its own client reply path. Each reply is sent while the
        // reference screen covers its terminal and must end up in that terminal's replies list.
        CorporateScreen corporate = new CorporateScreen();
        openReference(corporate);
        CorporateClient.receive("c");
        GovernmentTerminalScreen government = new GovernmentTerminalScreen();
        openReference(government);
        GovernmentClient.accept("g");
        GovernmentClient.acceptTerminal("t");
        SecurityScreen security = new SecurityScreen();
        openReference(security);
        // Opening the reference over the security screen sets its suspended flag.
        assertTrue(security.suspended);
        SecurityClient.receive("s");
        SecurityClient.tickPhone();
        SurvivorTerritoryScreen territory = new SurvivorTerritoryScreen();
        openReference(territory);
        SurvivorTerritoryScreen.receive("v");
        // acceptTerminal records its text with a terminal: prefix and tickPhone records phone, so
        // the expected lists show which path produced each entry.
        assertEquals(List.of(List.of("c"), List.of("g", "terminal:t"), List.of("s", "phone"), List.of("v")),
                List.of(corporate.replies, government.replies, security.replies, territory.replies));
    }

    /**
     * Builds a recipe screen for a fresh item with the given parent, used to stack recipe screens
     * over one another.
     */
    static RecipesGui recipes(Screen parent) {
        return new RecipesGui(new ItemStack(new Item()), parent);
    }

    @Test
    void businessScreenWalksRecipeParentsToTheReferenceScreen() throws Exception {
        ComputerScreen computer = new ComputerScreen();
        JeiReferenceScreen reference = new JeiReferenceScreen(computer);
        // businessScreen unwraps a reference screen to its terminal and follows up to three
        // stacked recipe screens back to it.
        assertSame(computer, JeiReferenceScreen.businessScreen(reference));
        assertSame(computer, JeiReferenceScreen.businessScreen(recipes(recipes(recipes(reference)))), "three recipe screens deep");
        // With four recipe screens stacked, or with a recipe screen over a plain terminal, the
        // screen passed in comes back unchanged.
        RecipesGui tooDeep = recipes(recipes(recipes(recipes(reference))));
        assertSame(tooDeep, JeiReferenceScreen.businessScreen(tooDeep), "the walk stops after four steps");
        RecipesGui unrelated = recipes(computer);
        assertSame(unrelated, JeiReferenceScreen.businessScreen(unrelated));
        RecipesGui self = recipes(null);
        // Reflection makes the recipe screen its own parentScreen, forming a cycle. The walk still
        // returns, giving back that screen.
        var parent = RecipesGui.class.getDeclaredField("parentScreen");
        parent.setAccessible(true);
        parent.set(self, self);
        assertSame(self, JeiReferenceScreen.businessScreen(self));
        // A screen that is neither a reference screen nor a recipe screen is returned as it is.
        assertSame(computer, JeiReferenceScreen.businessScreen(computer));
    }

    /**
     * Passes the shared minecraft and a 480 by 270 size to m_6575_, so buttonBounds can be asked
     * without making the screen the open one.
     */
    static Screen sized(Screen screen) {
        screen.m_6575_(minecraft, 480, 270);
        return screen;
    }

    @Test
    void terminalsAreRecognisedByNameOrMarkerInTheAuthorsPackages() {
        // Terminals are found in two ways: AtmScreen through a marker interface, and
        // ComputerScreen by its listed class name. A class with the same name in a package outside
        // cn.evtaro gets no button.
        openReference(new AtmScreen());
        assertInstanceOf(JeiReferenceScreen.class, minecraft.f_91080_, "the marker interface");
        assertNotNull(JeiToggleOverlay.buttonBounds(sized(new ComputerScreen())), "a listed name");
        assertNull(JeiToggleOverlay.buttonBounds(sized(new foreign.ComputerScreen())), "a listed name outside cn.evtaro");
        // A local ComputerScreen in this package is a container screen, so the button toggles the
        // JEI list in place and no reference screen opens.
        class ComputerScreen extends net.minecraft.client.gui.screens.inventory.ContainerScreen {
            ComputerScreen() {
                super(new ChestMenu(new Inventory(), new net.minecraft.world.SimpleContainer(27), 3), Component.m_237113_("C"));
            }
        }
        openReference(new ComputerScreen());
        assertFalse(minecraft.f_91080_ instanceof JeiReferenceScreen, "a container screen toggles in place");
    }
}
