/* Stand-in for FancyMenu's CustomizableWidget: the custom position and width FancyMenu keeps for a widget. */
package de.keksuccino.fancymenu.util.rendering.ui.widget;

public interface CustomizableWidget {
    void setCustomXFancyMenu(Integer x);

    void setCustomYFancyMenu(Integer y);

    void setCustomWidthFancyMenu(Integer width);
}
