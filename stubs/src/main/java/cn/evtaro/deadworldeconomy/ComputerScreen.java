/* Stand-in for the economy mod's computer terminal; receive hands a reply to the open computer. */
package cn.evtaro.deadworldeconomy;

import net.minecraft.client.Minecraft;

public class ComputerScreen extends TerminalPanelExtensions.Panel {
    public ComputerScreen() {
        super("Computer");
    }

    public static void receive(EconomyScreenPacket packet) {
        if (Minecraft.m_91087_().f_91080_ instanceof ComputerScreen computer) computer.replies.add(packet);
    }
}
