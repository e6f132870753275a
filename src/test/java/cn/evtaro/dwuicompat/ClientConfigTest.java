/*
 * Checks that the singleplayer gate follows the client config file: SingleplayerGate.blocked() is
 * true before anything is loaded and false once Loader.launch reads a file that sets
 * blockSingleplayerWorlds to false, while launch writes every other switch back with its default
 * of true.
 */
package cn.evtaro.dwuicompat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Loader;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientConfigTest {
    @Test
    void singleplayerGateFollowsTheLoadedConfigFile(@TempDir Path game) throws Exception {
        // Runs before Loader.launch, so no config has been read yet and the gate blocks by
        // default.
        assertTrue(SingleplayerGate.blocked(), "an unloaded config blocks");
        Path file = game.resolve("config/deadworlduicompat-client.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "blockSingleplayerWorlds = false\n");

        Loader.launch(game);

        assertFalse(SingleplayerGate.blocked());
        String written = Files.readString(file);
        for (String key : new String[]{"enabled", "vanillaStorage", "apocalypseStorage", "corpseInventory", "detailsPanel"})
            assertTrue(written.contains(key + " = true"), key + " is written with its default");
        // The written file keeps the value it was given instead of replacing it with a default.
        assertTrue(written.contains("blockSingleplayerWorlds = false"));
    }
}
