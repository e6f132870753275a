/* Stand-in for Minecraft's PackRepository: the available packs, closed with the world. */
package net.minecraft.server.packs.repository;

public class PackRepository implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
