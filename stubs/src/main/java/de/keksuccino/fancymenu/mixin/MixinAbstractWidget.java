/* Stand-in for FancyMenu's widget mixin: every widget becomes a CustomizableWidget keeping FancyMenu's custom position. */
package de.keksuccino.fancymenu.mixin;

import de.keksuccino.fancymenu.util.rendering.ui.widget.CustomizableWidget;

import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Only stores the values; FancyMenu's mixin also makes widgets use them.
 */
@Mixin(value = AbstractWidget.class, remap = false)
public abstract class MixinAbstractWidget implements CustomizableWidget {
    @Unique private Integer customX;
    @Unique private Integer customY;
    @Unique private Integer customWidth;

    @Override public void setCustomXFancyMenu(Integer x) { customX = x; }
    @Override public void setCustomYFancyMenu(Integer y) { customY = y; }
    @Override public void setCustomWidthFancyMenu(Integer width) { customWidth = width; }
    @Override public Integer getCustomXFancyMenu() { return customX; }
}
