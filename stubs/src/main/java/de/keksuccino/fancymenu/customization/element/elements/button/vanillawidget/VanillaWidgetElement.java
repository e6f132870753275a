/* Stand-in for FancyMenu's VanillaWidgetElement: a layout element bound to a vanilla widget, maybe hidden. */
package de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget;

import net.minecraft.client.gui.components.AbstractWidget;

public class VanillaWidgetElement {
    public boolean vanillaButtonHidden;
    public WidgetMeta widgetMeta;

    /** Stand-in for FancyMenu's WidgetMeta: the widget an element is bound to. */
    public record WidgetMeta(AbstractWidget widget) {
        public AbstractWidget getWidget() {
            return widget;
        }
    }
}
