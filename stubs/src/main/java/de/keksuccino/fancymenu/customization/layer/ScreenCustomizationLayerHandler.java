/* Stand-in for FancyMenu's ScreenCustomizationLayerHandler: the customization layer of each screen class. */
package de.keksuccino.fancymenu.customization.layer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;

public class ScreenCustomizationLayerHandler {
    /** Host side: layers by screen class, as FancyMenu's layouts define them. */
    public static final Map<Class<?>, ScreenCustomizationLayer> LAYERS = new HashMap<>();

    public static ScreenCustomizationLayer getLayerOfScreen(Screen screen) {
        return LAYERS.get(screen.getClass());
    }
}
