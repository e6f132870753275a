/* Stand-in for Forge's TickEvent.ClientTickEvent, posted once per client tick. */
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public static class ClientTickEvent extends TickEvent {
    }
}
