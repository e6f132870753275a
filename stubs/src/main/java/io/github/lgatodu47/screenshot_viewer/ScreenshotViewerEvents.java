/* Stand-in for Screenshot Viewer's pause screen button. */
package io.github.lgatodu47.screenshot_viewer;

import io.github.lgatodu47.screenshot_viewer.screens.IconButtonWidget;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "screenshot_viewer", value = Dist.CLIENT)
public class ScreenshotViewerEvents {
    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        // The press action does nothing here; Screenshot Viewer's button opens its screenshots
        // screen.
        if (event.getScreen() instanceof PauseScreen)
            event.addListener(new IconButtonWidget(event.getScreen().f_96543_ / 2 + 106, event.getScreen().f_96544_ / 4 + 104, 20, 20,
                    Component.m_237113_("Screenshots"), new ResourceLocation("screenshot_viewer", "textures/gui/screenshots_button.png"), button -> { }));
    }
}
