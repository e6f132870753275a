/* Stand-in for Minecraft's ComponentContents: what a Component says. */
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
