/* Stand-in for Forge's ClientPlayerNetworkEvent: the client joins (LoggingIn) or leaves (LoggingOut) a world. */
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
