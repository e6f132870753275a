/*
 * Moves the trash slot component on InventoryScreen and ContainerScreen by reading its settings,
 * style and layout objects reflectively. anchor rebuilds the box the component would occupy and
 * passes it to TrashSlotBounds.place along with slots, widgets, StorageSkin areas and the
 * JeiToggleOverlay button. The native anchor is then shifted by the distance the box moved. Any
 * failure yields the caller's fallback plus one warning.
 */
package cn.evtaro.dwuicompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.fml.ModList;

/** TrashSlot 的反射适配；失败时返回原生给出的位置。 */
public final class TrashSlotPlacement {
    private record Access(Field screen, Field settings, Field style, Field layout, Method slotX, Method slotY,
                          Method anchorX, Method anchorY, Method renderWidth, Method renderHeight, Method renderOffsetX,
                          Method renderOffsetY, Method slotOffsetX, Method slotOffsetY, Method layoutOffsetX,
                          Method layoutOffsetY) {}

    /**
     * Reflection handles are resolved once per component class. A failure surfaces as
     * IllegalStateException, which anchor catches; ClassValue records no value when computeValue
     * throws, so the lookup is retried on later calls.
     */
    private static final ClassValue<Access> ACCESS = new ClassValue<>() {
        @Override protected Access computeValue(Class<?> type) {
            try {
                Field screen = field(type, "screen"), settings = field(type, "settings"),
                        style = field(type, "renderStyle"), layout = field(type, "layout");
                Class<?> settingsType = settings.getType(), styleType = style.getType(),
                        layoutType = layout.getType();
                return new Access(screen, settings, style, layout,
                        settingsType.getMethod("getSlotX"), settingsType.getMethod("getSlotY"),
                        settingsType.getMethod("getAnchorX"), settingsType.getMethod("getAnchorY"),
                        styleType.getMethod("getRenderWidth"), styleType.getMethod("getRenderHeight"),
                        styleType.getMethod("getRenderOffsetX"), styleType.getMethod("getRenderOffsetY"),
                        styleType.getMethod("getSlotOffsetX"), styleType.getMethod("getSlotOffsetY"),
                        layoutType.getMethod("getSlotOffsetX", AbstractContainerScreen.class, styleType),
                        layoutType.getMethod("getSlotOffsetY", AbstractContainerScreen.class, styleType));
            } catch (ReflectiveOperationException error) {
                throw new IllegalStateException("Unsupported TrashSlot layout API", error);
            }
        }
    };
    private static boolean warned;

    /**
     * getDeclaredField searches only the exact class, not its superclasses, and setAccessible
     * opens private fields.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field result = type.getDeclaredField(name);
        result.setAccessible(true);
        return result;
    }
    /**
     * Going through Number accepts any numeric return type; a non-numeric result throws
     * ClassCastException, which anchor turns into the fallback.
     */
    private static int integer(Method method, Object target, Object... args) throws ReflectiveOperationException {
        return ((Number) method.invoke(target, args)).intValue();
    }
    private static float decimal(Method method, Object target) throws ReflectiveOperationException {
        return ((Number) method.invoke(target)).floatValue();
    }
    /**
     * Limits value to 0..max and returns 0 when max is negative, e.g. clamp(300, 250) is 250 and
     * clamp(10, -4) is 0.
     */
    private static int clamp(int value, int max) { return Math.max(0, Math.min(value, max)); }

    public static int anchor(Object component, boolean horizontal, int fallback) {
        try {
            Access access = ACCESS.get(component.getClass());
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) access.screen.get(component);
            String screenClass = screen.getClass().getName();
            // Matches by exact class name, so subclasses of these two vanilla screens keep the
            // fallback.
            if (!screenClass.equals("net.minecraft.client.gui.screens.inventory.InventoryScreen")
                    && !screenClass.equals("net.minecraft.client.gui.screens.inventory.ContainerScreen")) return fallback;

            Object settings = access.settings.get(component), style = access.style.get(component),
                    layout = access.layout.get(component);
            int rw = integer(access.renderWidth, style), rh = integer(access.renderHeight, style);
            int lx = integer(access.layoutOffsetX, layout, screen, style), ly = integer(access.layoutOffsetY, layout, screen, style);
            // The anchor is the configured offset plus the panel origin plus a fraction of the
            // panel size. Slot X 10, guiLeft 100, width 176 and anchor X 1.0 give 286, then
            // clamped so the render width stays on screen.
            int x = integer(access.slotX, settings) + screen.getGuiLeft() + (int) (screen.getXSize() * decimal(access.anchorX, settings));
            int y = integer(access.slotY, settings) + screen.getGuiTop() + (int) (screen.getYSize() * decimal(access.anchorY, settings));
            x = clamp(x, screen.f_96543_ - rw);
            y = clamp(y, screen.f_96544_ - rh);

            // The component's box is the union of the render rectangle and the 16x16 slot,
            // relative to the anchor. With layout offset 0, render offset 0, width 22 and slot
            // offset 3, it spans 0 to 22.
            int rx1 = integer(access.renderOffsetX, style) + lx, ry1 = integer(access.renderOffsetY, style) + ly;
            int sx1 = integer(access.slotOffsetX, style) + lx, sy1 = integer(access.slotOffsetY, style) + ly;
            int ox1 = Math.min(rx1, sx1), oy1 = Math.min(ry1, sy1);
            int ox2 = Math.max(rx1 + rw, sx1 + 16), oy2 = Math.max(ry1 + rh, sy1 + 16);

            List<TrashSlotBounds.Box> occupied = new ArrayList<>();
            // Each active slot is blocked as 20x20 around its 16x16 cell. Visible widgets and
            // StorageSkin areas get the same 2px margin; the JeiToggleOverlay rectangle gets none.
            for (Slot slot : screen.m_6262_().f_38839_)
                if (slot.m_6659_()) occupied.add(new TrashSlotBounds.Box(screen.getGuiLeft() + slot.f_40220_ - 2,
                        screen.getGuiTop() + slot.f_40221_ - 2, 20, 20));
            for (Object child : screen.m_6702_())
                if (child instanceof AbstractWidget widget && widget.f_93624_)
                    occupied.add(new TrashSlotBounds.Box(widget.m_252754_() - 2, widget.m_252907_() - 2,
                            widget.m_5711_() + 4, widget.m_93694_() + 4));
            for (Rect2i area : StorageSkin.extraAreas(screen))
                occupied.add(new TrashSlotBounds.Box(area.m_110085_() - 2, area.m_110086_() - 2,
                        area.m_110090_() + 4, area.m_110091_() + 4));
            Rect2i jei = JeiToggleOverlay.buttonBounds(screen);
            if (jei != null) occupied.add(new TrashSlotBounds.Box(jei.m_110085_(), jei.m_110086_(), jei.m_110090_(), jei.m_110091_()));
            // The reference box is the panel grown 3px on each side, matching the border
            // StorageSkin draws, so candidates never cover it.
            TrashSlotBounds.Box originalOuter = new TrashSlotBounds.Box(
                    screen.getGuiLeft() - 3, screen.getGuiTop() - 3, screen.getXSize() + 6, screen.getYSize() + 6);
            TrashSlotBounds.Box preferred = new TrashSlotBounds.Box(x + ox1, y + oy1, ox2 - ox1, oy2 - oy1);
            TrashSlotBounds.Box chosen = TrashSlotBounds.place(preferred, originalOuter,
                    screen.f_96543_, screen.f_96544_, occupied);
            // Only the offset between chosen and preferred is added to the unshifted anchor, so
            // the render and slot offsets carry over. When place keeps the preferred box, this
            // returns the clamped anchor.
            return horizontal ? x + chosen.x() - preferred.x() : y + chosen.y() - preferred.y();
        } catch (ReflectiveOperationException | RuntimeException error) {
            // The warning prints once per run, but every failure still returns the fallback.
            if (!warned) {
                warned = true;
                System.err.println("[DeadWorldUiCompat] TrashSlot geometry adapter unavailable; native behavior retained: "
                        + error.getClass().getSimpleName());
            }
            return fallback;
        }
    }

    /** 桥接 TrashSlot 自己的可见矩形；不反射调用它的私有事件钩子。 */
    static List<Rect2i> extraAreas() {
        // Queried only when a container screen is open and the trashslot mod is loaded. A null or
        // hidden component, or any reflective or runtime failure, yields an empty list.
        if (!(Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?>)
                || !ModList.get().isLoaded("trashslot")) return List.of();
        try {
            Object component = Class.forName("net.blay09.mods.trashslot.client.TrashSlotGuiHandler")
                    .getMethod("getTrashSlotComponent").invoke(null);
            if (component == null || !(Boolean) component.getClass().getMethod("isVisible").invoke(component))
                return List.of();
            return List.of((Rect2i) component.getClass().getMethod("getRectangle").invoke(component));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return List.of();
        }
    }
}
