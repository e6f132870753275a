/* Stand-in for Screenshot Viewer's IconButtonWidget: a button drawn as an icon texture. */
package io.github.lgatodu47.screenshot_viewer.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * It draws as a plain Button, never as its icon.
 */
public class IconButtonWidget extends Button {
    private final ResourceLocation icon;

    public IconButtonWidget(int x, int y, int width, int height, Component message, ResourceLocation icon, OnPress onPress) {
        super(x, y, width, height, message, onPress, f_252438_);
        this.icon = icon;
    }

    public ResourceLocation getIconTexture() {
        return icon;
    }
}
