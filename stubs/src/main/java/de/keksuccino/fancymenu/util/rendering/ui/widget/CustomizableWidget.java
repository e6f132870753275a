/* Stand-in for FancyMenu's CustomizableWidget, which FancyMenu's mixin adds to every widget: its custom position and width. */
package de.keksuccino.fancymenu.util.rendering.ui.widget;

public interface CustomizableWidget {
    void setCustomXFancyMenu(Integer x);

    void setCustomYFancyMenu(Integer y);

    void setCustomWidthFancyMenu(Integer width);

    Integer getCustomXFancyMenu();
}
