/* Stand-in for Quark's "q" button, which Quark adds to the pause screen. */
package org.violetmoon.quark.base.client.config;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "quark", value = Dist.CLIENT)
public class QButton extends Button {
    public QButton(int x, int y) {
        // Pressing does nothing in this stub, while Quark's real button opens its config screen.
        super(x, y, 20, 20, Component.m_237113_("q"), button -> { }, f_252438_);
    }

    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof PauseScreen)
            event.addListener(new QButton(event.getScreen().f_96543_ / 2 - 126, event.getScreen().f_96544_ / 4 + 8));
    }
}
