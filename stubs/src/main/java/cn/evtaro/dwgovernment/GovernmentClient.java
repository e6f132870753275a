/* Stand-in for the government mod's client: replies and terminal replies go to the open government terminal. */
package cn.evtaro.dwgovernment;

import net.minecraft.client.Minecraft;

public class GovernmentClient {
    public static void accept(String reply) {
        if (Minecraft.m_91087_().f_91080_ instanceof GovernmentTerminalScreen terminal) terminal.replies.add(reply);
    }

    public static void acceptTerminal(String reply) {
        if (Minecraft.m_91087_().f_91080_ instanceof GovernmentTerminalScreen terminal) terminal.replies.add("terminal:" + reply);
    }
}
