/* Stand-in for the security mod's survivor territory terminal; receive hands a reply to the open one. */
package cn.evtaro.dwsecurity;

import cn.evtaro.deadworldeconomy.TerminalPanelExtensions;

import net.minecraft.client.Minecraft;

public class SurvivorTerritoryScreen extends TerminalPanelExtensions.Panel {
    public SurvivorTerritoryScreen() {
        super("Territory");
    }

    public static void receive(String reply) {
        if (Minecraft.m_91087_().f_91080_ instanceof SurvivorTerritoryScreen territory) territory.replies.add(reply);
    }
}
