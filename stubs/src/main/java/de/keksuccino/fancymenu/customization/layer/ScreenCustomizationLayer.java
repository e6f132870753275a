/* Stand-in for FancyMenu's ScreenCustomizationLayer: the vanilla widget elements of a customized screen. */
package de.keksuccino.fancymenu.customization.layer;

import java.util.ArrayList;
import java.util.List;

import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetElement;

public class ScreenCustomizationLayer {
    public List<VanillaWidgetElement> vanillaWidgetElements = new ArrayList<>();
}
