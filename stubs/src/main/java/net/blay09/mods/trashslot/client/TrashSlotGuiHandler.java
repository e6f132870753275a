/*
 * Stand-in for TrashSlot's screen handling: gives the open InventoryScreen or ContainerScreen its
 * trash slot (right of a chest's top, right of the inventory's bottom) and draws it each frame.
 */
package net.blay09.mods.trashslot.client;

import net.blay09.mods.trashslot.client.gui.TrashSlotComponent;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "trashslot", value = Dist.CLIENT)
public class TrashSlotGuiHandler {
    private static final ResourceLocation SLOT = new ResourceLocation("trashslot", "textures/gui/slot.png");
    private static TrashSlotComponent component;

    public static TrashSlotComponent getTrashSlotComponent() {
        return component;
    }

    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        // Fixed slot offsets and anchors for just these two screens, whereas TrashSlot takes each
        // screen's position from its layouts and saved config.
        component = event.getScreen() instanceof ContainerScreen chest ? new TrashSlotComponent(chest, new TrashSlotComponent.Settings(12, 10, 1F, 0F))
                : event.getScreen() instanceof InventoryScreen inventory ? new TrashSlotComponent(inventory, new TrashSlotComponent.Settings(4, -22, 1F, 1F))
                : null;
    }

    @SubscribeEvent
    public static void render(ScreenEvent.Render.Post event) {
        if (component == null || !component.isVisible()) return;
        Rect2i box = component.getRectangle();
        event.getGuiGraphics().m_280411_(SLOT, box.m_110085_(), box.m_110086_(), box.m_110090_(), box.m_110091_(), 0, 0, 22, 22, 22, 22);
    }
}
