/*
 * Tests the client gate that stops local worlds from opening while blockSingleplayerWorlds is
 * true. block rewrites the config file and reloads it, press clicks the first drawn element with a
 * matching label, and LevelStorageSource.OPENED records each storage that is opened. A blocked
 * path must therefore open no storage, load no level and close any resources it was handed. The
 * second test checks that closePreparedResources goes on past a failed close and returns to the
 * title screen.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Loader;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SingleplayerGateTest {
    static Minecraft minecraft;
    static Path config;

    @BeforeAll
    static void launch(@TempDir Path game) throws Exception {
        minecraft = Loader.launch(game);
        config = game.resolve("config/deadworlduicompat-client.toml");
    }

    static void block(boolean blocked) throws Exception {
        // The write replaces the file, so afterwards it holds only this key.
        Files.writeString(config, "blockSingleplayerWorlds = " + blocked + "\n");
        Loader.loadConfigs();
    }

    /**
     * Clicks 1px inside the top-left of the first draw whose label equals the text. When nothing
     * matches it does nothing, so a blocked button shows up as an unchanged screen.
     */
    static void press(String label) {
        minecraft.render(0, 0).draws.stream().filter(d -> label.equals(d.what())).findFirst()
                .ifPresent(d -> minecraft.click(d.x1() + 1, d.y1() + 1, 0));
    }

    @Test
    void localWorldsOpenOnlyWhileTheGateIsOff() throws Exception {
        // Storage count at the start, which the later checks compare against.
        int opened = LevelStorageSource.OPENED.size();
        block(true);
        Screen title = minecraft.f_91080_;
        press("Singleplayer");
        assertSame(title, minecraft.f_91080_, "the world list does not open");
        // CreateWorldScreen.m_232896_, m_233133_ with a saved name and m_233157_ with a new one
        // are called directly while blocked. None of them loads a level or opens storage.
        CreateWorldScreen.m_232896_(minecraft, title);
        assertSame(title, minecraft.f_91080_, "nor the create-world screen, and the open title screen stays");
        minecraft.m_231466_().m_233133_(title, "Saved");
        minecraft.m_231466_().m_233157_("Fresh");
        assertNull(minecraft.f_91073_);
        assertEquals(opened, LevelStorageSource.OPENED.size(), "no storage was opened");

        // With the gate off, the world list opens and the saved world loads. Leaving the world
        // closes the one storage that load opened.
        block(false);
        press("Singleplayer");
        assertInstanceOf(SelectWorldScreen.class, minecraft.f_91080_);
        press("Play Selected World");
        assertNotNull(minecraft.f_91073_, "the saved world loaded");
        minecraft.leaveWorld();
        assertTrue(LevelStorageSource.OPENED.get(opened).closed);
        press("Singleplayer");
        press("Create New World");
        assertInstanceOf(CreateWorldScreen.class, minecraft.f_91080_);

        // Blocking again while the create screen is open sends Create New World back to the title.
        // The count shows only the storage from the first load.
        block(true);
        press("Create New World");
        assertInstanceOf(TitleScreen.class, minecraft.f_91080_, "creating from an open screen returns to the title");
        assertEquals(opened + 1, LevelStorageSource.OPENED.size(), "the first load's storage only");
        // A blocked m_245064_ must close the storage and resources it was handed. A blocked
        // m_261031_ closes the packs, the stem's resources and the storage, and loads no level.
        LevelStorageSource.LevelStorageAccess access = LevelStorageSource.m_78260_("Prepared");
        ReloadableServerResources resources = new ReloadableServerResources();
        minecraft.m_231466_().m_245064_(access, resources, new LayeredRegistryAccess<>(RegistryLayer.values()), new WorldData("Prepared"));
        assertTrue(access.closed && resources.closed, "a blocked prepared load closes what it was handed");
        PackRepository packs = new PackRepository();
        WorldStem stem = new WorldStem(new ReloadableServerResources(), null, new WorldData("Direct"));
        LevelStorageSource.LevelStorageAccess direct = LevelStorageSource.m_78260_("Direct");
        minecraft.m_261031_("Direct", direct, packs, stem, false);
        assertTrue(packs.closed && stem.resources().closed && direct.closed, "so does a blocked world start");
        assertNull(minecraft.f_91073_);

        // With the gate off, the first press opens the create screen from the world list and the
        // second press, on that screen, creates the world.
        block(false);
        press("Singleplayer");
        press("Create New World");
        press("Create New World");
        assertNotNull(minecraft.f_91073_, "the new world loaded");
    }

    @Test
    void closingGoesOnPastAFailedCloseAndReturnsToTheTitle() {
        // The closer that throws, null and a string that is not closeable come before the storage,
        // yet the storage is still closed and the pause screen gives way to the title screen.
        minecraft.m_91152_(new PauseScreen(false));
        LevelStorageSource.LevelStorageAccess access = LevelStorageSource.m_78260_("Broken");
        AutoCloseable failing = () -> { throw new IllegalStateException("close failed"); };
        SingleplayerGate.closePreparedResources(failing, null, "not closeable", access);
        assertTrue(access.closed);
        assertInstanceOf(TitleScreen.class, minecraft.f_91080_);
    }
}
