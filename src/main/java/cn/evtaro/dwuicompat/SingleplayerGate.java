/*
 * Decides whether the singleplayer world screens are blocked and returns the client to the title
 * screen. `blockedScreen` applies the `blocked` config check to the select-world and create-world
 * screens only. `closePreparedResources` closes whichever arguments are `AutoCloseable` and then
 * always calls `returnToMenu`.
 */
package cn.evtaro.dwuicompat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;

import org.apache.logging.log4j.LogManager;

public final class SingleplayerGate {
    private SingleplayerGate() {}

    /** Treats a config that is not loaded yet as blocking. */
    public static boolean blocked() {
        try {
            return DeadWorldUiCompat.BLOCK_SINGLEPLAYER.get();
        } catch (IllegalStateException exception) {
            return true;
        }
    }

    public static boolean blockedScreen(Screen screen) {
        return blocked()
                && (screen instanceof SelectWorldScreen || screen instanceof CreateWorldScreen);
    }

    /** Shows the title screen when no world is loaded and it is not already open. */
    public static void returnToMenu() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Checking the current screen avoids replacing an open title screen with a fresh one on
        // repeated calls.
        if (minecraft.f_91073_ == null && !(minecraft.f_91080_ instanceof TitleScreen)) {
            minecraft.m_91152_(new TitleScreen());
        }
    }

    public static void closePreparedResources(Object... resources) {
        for (Object resource : resources) {
            // Null and non-closeable arguments fail the pattern test and are skipped.
            if (resource instanceof AutoCloseable closeable) {
                try {
                    closeable.close();
                } catch (Exception exception) {
                    LogManager.getLogger("AstraClientGate")
                            .warn("Closing a cancelled local-world resource failed", exception);
                }
            }
        }
        // Runs even when some closes failed.
        returnToMenu();
    }
}
