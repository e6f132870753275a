/*
 * Stand-in for FancyMenu's layer handling: a screen's layer binds each of its buttons to a vanilla
 * widget element on init and hides those its layout hides (here named by their translation keys).
 */
package de.keksuccino.fancymenu.customization.layer;

import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fancymenu", value = Dist.CLIENT)
public class ScreenCustomizationLayerHandler {
    /** Host side: the translation keys each screen class's layout hides. */
    public static final Map<Class<?>, Set<String>> HIDDEN = new HashMap<>();
    private static final Map<Screen, ScreenCustomizationLayer> LAYERS = new HashMap<>();

    public static ScreenCustomizationLayer getLayerOfScreen(Screen screen) {
        return LAYERS.get(screen);
    }

    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        ScreenCustomizationLayer layer = new ScreenCustomizationLayer();
        for (GuiEventListener listener : event.getListenersList()) {
            if (!(listener instanceof Button button)) continue;
            VanillaWidgetElement element = new VanillaWidgetElement();
            element.widgetMeta = new VanillaWidgetElement.WidgetMeta(button);
            element.vanillaButtonHidden = button.m_6035_().m_214077_() instanceof TranslatableContents text
                    && HIDDEN.getOrDefault(event.getScreen().getClass(), Set.of()).contains(text.m_237508_());
            if (element.vanillaButtonHidden) button.f_93624_ = false;
            layer.vanillaWidgetElements.add(element);
        }
        LAYERS.put(event.getScreen(), layer);
    }
}
