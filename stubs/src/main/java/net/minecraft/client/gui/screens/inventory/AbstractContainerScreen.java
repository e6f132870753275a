/*
 * Stand-in for Minecraft's AbstractContainerScreen with Forge's patches (runtime names and
 * Forge's getters). The image is centred on init. A frame draws the background (m_7286_), posts
 * ContainerScreenEvent.Render.Background, draws the widgets, each slot's frame and item, the
 * labels, then posts ContainerScreenEvent.Render.Foreground with the pose at the image's corner.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    protected int f_97731_ = 72;
    protected final T f_97732_;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getXSize() {
        return f_97726_;
    }

    public int getYSize() {
        return f_97727_;
    }

    /** The vanilla container texture, as one blit. */
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Vanilla leaves m_7286_ abstract for each screen to draw; this stub gives every screen
        // one default blit.
        graphics.m_280411_(new net.minecraft.resources.ResourceLocation("minecraft", "textures/gui/container.png"),
                f_97735_, f_97736_, f_97726_, f_97727_, 0, 0, f_97726_, f_97727_, 256, 256);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        m_7286_(graphics, partialTick, mouseX, mouseY);
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Background(this, graphics, mouseX, mouseY));
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_6659_()) continue;
            // Vanilla also draws stack counts, empty-slot icons, the hover highlight, the carried
            // stack and tooltips; this stub draws only the item.
            if (slot.m_6657_()) graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
        }
        graphics.m_280614_(f_96547_, f_96539_, 8, 6, 0xFF404040, false);
        graphics.m_280614_(f_96547_, Component.m_237113_("Inventory"), 8, f_97731_, 0xFF404040, false);
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this, graphics, mouseX, mouseY));
        graphics.m_280168_().m_85849_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Vanilla closes on the bound inventory key, after Esc is handled; this stub tests the E
        // key code only.
        if (keyCode == 69) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
