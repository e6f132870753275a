/* Stand-in for Minecraft's Language: the English names of the translation keys the stand-ins use. */
package net.minecraft.locale;

import java.util.Map;

public class Language {
    /**
     * A fixed English table, where Minecraft loads the names for the selected language from
     * resource packs.
     */
    private static final Map<String, String> EN = Map.ofEntries(
            Map.entry("menu.returnToGame", "Back to Game"), Map.entry("gui.advancements", "Advancements"),
            Map.entry("gui.stats", "Statistics"), Map.entry("menu.sendFeedback", "Give Feedback"),
            Map.entry("menu.reportBugs", "Report Bugs"), Map.entry("menu.options", "Options..."),
            Map.entry("fml.menu.mods", "Mods"), Map.entry("menu.shareToLan", "Open to LAN"),
            Map.entry("menu.playerReporting", "Player Reporting"), Map.entry("menu.returnToMenu", "Save and Quit to Title"),
            Map.entry("menu.disconnect", "Disconnect"), Map.entry("menu.game", "Game Menu"),
            Map.entry("menu.singleplayer", "Singleplayer"), Map.entry("menu.quit", "Quit Game"),
            Map.entry("selectWorld.title", "Select World"), Map.entry("selectWorld.create", "Create New World"),
            Map.entry("selectWorld.select", "Play Selected World"));

    public static String get(String key) {
        return EN.getOrDefault(key, key);
    }
}
