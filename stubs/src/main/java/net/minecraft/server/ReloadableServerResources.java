/* Stand-in for Minecraft's ReloadableServerResources: loaded data packs, closed when no longer used. */
package net.minecraft.server;

public class ReloadableServerResources implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
