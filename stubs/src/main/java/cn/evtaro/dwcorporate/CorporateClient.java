/* Stand-in for the corporate mod's client: a reply goes to the open corporate terminal. */
package cn.evtaro.dwcorporate;

import net.minecraft.client.Minecraft;

public class CorporateClient {
    public static void receive(String reply) {
        if (Minecraft.m_91087_().f_91080_ instanceof CorporateScreen terminal) terminal.replies.add(reply);
    }
}
