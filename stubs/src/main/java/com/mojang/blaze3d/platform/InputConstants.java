/* Stand-in for Minecraft's InputConstants: a key or mouse button. */
package com.mojang.blaze3d.platform;

public class InputConstants {
    public record Key(int value) {
    }
}
