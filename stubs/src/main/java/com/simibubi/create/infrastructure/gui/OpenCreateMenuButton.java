/* Stand-in for Create's pause screen button (drawn as its goggles). */
package com.simibubi.create.infrastructure.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "create", value = Dist.CLIENT)
public class OpenCreateMenuButton extends Button {
    private static final Item GOGGLES = ForgeRegistries.ITEMS.register(new ResourceLocation("create", "goggles"), new Item());

    public OpenCreateMenuButton(int x, int y) {
        // Pressing does nothing in this stub, unlike Create, whose button opens its own menu
        // screen.
        super(x, y, 20, 20, Component.m_237113_(""), button -> { }, f_252438_);
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280480_(new ItemStack(GOGGLES), m_252754_() + 2, m_252907_() + 2);
    }

    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof PauseScreen)
            event.addListener(new OpenCreateMenuButton(event.getScreen().f_96543_ / 2 + 106, event.getScreen().f_96544_ / 4 + 80));
    }
}
