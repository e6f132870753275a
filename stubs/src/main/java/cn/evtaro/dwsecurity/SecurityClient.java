/* Stand-in for the security mod's client: replies go to the open security terminal, and tickPhone ticks it. */
package cn.evtaro.dwsecurity;

import net.minecraft.client.Minecraft;

public class SecurityClient {
    public static void receive(String reply) {
        if (Minecraft.m_91087_().f_91080_ instanceof SecurityScreen terminal) terminal.replies.add(reply);
    }

    public static void tickPhone() {
        if (Minecraft.m_91087_().f_91080_ instanceof SecurityScreen terminal) terminal.replies.add("phone");
    }
}
