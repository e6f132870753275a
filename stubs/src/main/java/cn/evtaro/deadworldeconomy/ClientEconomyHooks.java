/* Stand-in for the economy mod's client hooks: a reply updates the open computer, or opens one. */
package cn.evtaro.deadworldeconomy;

import net.minecraft.client.Minecraft;

public class ClientEconomyHooks {
    public static void openOrUpdate(EconomyScreenPacket packet) {
        if (Minecraft.m_91087_().f_91080_ instanceof ComputerScreen computer) {
            computer.replies.add(packet);
        } else {
            ComputerScreen computer = new ComputerScreen();
            computer.replies.add(packet);
            Minecraft.m_91087_().m_91152_(computer);
        }
    }
}
