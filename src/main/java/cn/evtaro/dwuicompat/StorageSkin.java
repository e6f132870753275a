/*
 * Reskins supported container screens on the client through Forge screen events, without touching
 * their menus. inspect decides whether a screen qualifies and builds a Snapshot of its profile,
 * validated layout, size, slots and title. That Snapshot is cached per screen until the size or
 * slot count changes. init clears the cache entry and may add a toggle button. The key handler and
 * that button flip the shared sessionEnabled flag, and the render handlers draw only while it is
 * set. extraAreas reports the drawn side rectangles so TrashSlotPlacement can keep clear of them.
 */
package cn.evtaro.dwuicompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** 所有 UI 增强都附着在真实 Screen 上，不注册不属于本 mod 的 MenuType。 */
@Mod.EventBusSubscriber(modid = "deadworlduicompat", value = Dist.CLIENT)
public final class StorageSkin {
    private static final int BG = 0xFF0C1925, SURFACE = 0xFF122735, EDGE = 0xFF365265;
    private static final int TEXT = 0xFFDDE9EE, MUTED = 0xFF8DAAB8, GOLD = 0xFFD6B56C, CYAN = 0xFF7FC6CF;
    /**
     * One flag covers every skinned screen, not one per screen: flipping it on one screen turns
     * the skin off or on for all of them until it is flipped back.
     */
    private static boolean sessionEnabled = true;

    /**
     * slots is an immutable copy of the menu's slot list taken at inspection; w and h are the
     * panel size the layout was validated against.
     */
    private record Snapshot(CompatPolicy.Profile profile, CompatPolicy.Layout layout, int w, int h,
                            List<Slot> slots, String title) {}
    /**
     * Weak keys let a closed screen be collected without explicit removal; init still drops its
     * own entry so a re-initialised screen is inspected afresh.
     */
    private static final Map<AbstractContainerScreen<?>, Snapshot> CACHE = new WeakHashMap<>();

    /**
     * Requires a known profile, the global switch and the switch for the profile's group; any
     * group other than the three listed is never skinned. Config is read on every call, so a
     * change applies at the next frame.
     */
    private static boolean allowed(CompatPolicy.Profile profile) {
        return profile != null && DeadWorldUiCompat.ENABLED.get() && switch (profile.group()) {
            case "vanilla" -> DeadWorldUiCompat.VANILLA.get();
            case "apocalypse" -> DeadWorldUiCompat.APOCALYPSE.get();
            case "corpse" -> DeadWorldUiCompat.CORPSE.get();
            default -> false;
        };
    }

    /**
     * Returns null whenever the screen must be left as is. The render handlers call it every
     * frame, so cheap checks come first and the validated result is cached.
     */
    private static Snapshot inspect(AbstractContainerScreen<?> screen) {
        CompatPolicy.Profile profile = CompatPolicy.profile(screen.getClass().getName());
        if (!allowed(profile)) return null;
        int w = screen.getXSize(), h = screen.getYSize();
        // The background border is drawn 3px outside the panel, so a panel closer than 3px to any
        // screen edge is refused; for example guiLeft 2 returns null.
        if (screen.getGuiLeft() < 3 || screen.getGuiTop() < 3
                || screen.getGuiLeft() + w + 3 > screen.f_96543_ || screen.getGuiTop() + h + 3 > screen.f_96544_) return null;

        Snapshot cached = CACHE.get(screen);
        // A cached entry is reused only while width, height and slot count all match; any change
        // rebuilds the snapshot and revalidates the layout.
        if (cached != null && cached.w == w && cached.h == h && cached.slots.size() == screen.m_6262_().f_38839_.size()) return cached;

        List<Slot> slots = List.copyOf(screen.m_6262_().f_38839_);
        List<CompatPolicy.Cell> cells = new ArrayList<>(slots.size());
        // Each slot becomes a cell at its panel-relative position, flagged when it belongs to the
        // player's Inventory so validation can tell storage rows from player rows.
        for (Slot slot : slots) cells.add(new CompatPolicy.Cell(slot.f_40220_, slot.f_40221_, slot.f_40218_ instanceof Inventory));
        CompatPolicy.Layout layout = CompatPolicy.validate(profile, w, h, cells);
        if (layout == null) return null;

        String title = screen.m_96636_().getString();
        // For corpse screens the title is the display name of the Entity returned by a reflective
        // getCorpse call on the menu. A missing method or a non-entity result leaves the screen
        // unskinned.
        if (profile.group().equals("corpse")) {
            try {
                Object corpse = screen.m_6262_().getClass().getMethod("getCorpse").invoke(screen.m_6262_());
                if (!(corpse instanceof Entity entity)) return null;
                title = entity.m_5446_().getString();
            } catch (ReflectiveOperationException ignored) { return null; }
        }
        cached = new Snapshot(profile, layout, w, h, slots, title);
        CACHE.put(screen, cached);
        return cached;
    }

    /**
     * Runs after every init, including re-inits on resize, so the cache entry is dropped to
     * recompute against the new position. The 106x22 button sits 12px right of the panel and 132px
     * below its top, under the 126px details panel. It is added only with an 8px screen margin and
     * no overlap with an existing widget. Example: guiLeft 100 and width 176 give x 288, which
     * needs a screen at least 402px wide.
     */
    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> owner)) return;
        CACHE.remove(owner);
        Snapshot snapshot = inspect(owner);
        if (snapshot == null) return;
        int x = owner.getGuiLeft() + snapshot.w + 12, y = owner.getGuiTop() + 132;
        if (x + 106 > owner.f_96543_ - 8 || y + 22 > owner.f_96544_ - 8) return;
        for (Object listener : event.getListenersList())
            if (listener instanceof AbstractWidget widget && CompatPolicy.overlap(x, y, 106, 22, widget.m_252754_(), widget.m_252907_(), widget.m_5711_(), widget.m_93694_())) return;
        event.addListener(new SwitchButton(owner, x, y));
    }

    /**
     * Consumes the toggle key only on a screen inspect accepts, and cancels the event so the
     * screen does not also handle that key; elsewhere the key passes through. Lowest priority lets
     * JEI's search field take the key first while it has focus.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void key(ScreenEvent.KeyPressed.Pre event) {
        if (event.getScreen() instanceof AbstractContainerScreen<?> screen && inspect(screen) != null
                && ClientKeys.TOGGLE.m_90832_(event.getKeyCode(), event.getScanCode())) {
            sessionEnabled = !sessionEnabled;
            event.setCanceled(true);
        }
    }

    /**
     * Tied to the screen it was created for. allowed is checked again on press and on every
     * render, because config can change while the screen stays open.
     */
    private static final class SwitchButton extends Button {
        private final AbstractContainerScreen<?> owner;
        SwitchButton(AbstractContainerScreen<?> owner, int x, int y) {
            super(x, y, 106, 22, Component.m_237113_("切换原始界面"), b ->
                    { if (allowed(CompatPolicy.profile(owner.getClass().getName()))) sessionEnabled = !sessionEnabled; }, Button.f_252438_);
            this.owner = owner;
        }
        @Override protected void m_87963_(GuiGraphics g, int mx, int my, float partial) {
            // Once the group or the mod is switched off, the button is marked inactive and not
            // drawn.
            f_93623_ = allowed(CompatPolicy.profile(owner.getClass().getName()));
            if (!f_93623_) return;
            boolean hover = mx >= m_252754_() && mx < m_252754_() + 106 && my >= m_252907_() && my < m_252907_() + 22;
            panel(g, m_252754_(), m_252907_(), 106, 22, hover ? 0xFF203D4D : BG);
            text(g, Minecraft.m_91087_().f_91062_, sessionEnabled ? "切换原始界面" : "切换统一界面",
                    m_252754_() + 8, m_252907_() + 7, 90, hover ? GOLD : TEXT);
        }
    }

    /**
     * Works in absolute screen coordinates: the outer panel, a gold strip, both slot groups and a
     * frame per active slot, then an optional details panel to the right.
     */
    @SubscribeEvent
    public static void background(ContainerScreenEvent.Render.Background event) {
        AbstractContainerScreen<?> owner = event.getContainerScreen();
        Snapshot snapshot = inspect(owner);
        if (snapshot == null || !sessionEnabled) return;
        GuiGraphics g = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;
        int x = owner.getGuiLeft(), y = owner.getGuiTop(), w = snapshot.w;
        panel(g, x - 3, y - 3, w + 6, snapshot.h + 6, BG);
        g.m_280509_(x + 5, y, x + w - 5, y + 2, GOLD);
        group(g, snapshot.slots, false, x, y, CYAN);
        group(g, snapshot.slots, true, x, y, MUTED);
        for (Slot slot : snapshot.slots) {
            if (!slot.m_6659_()) continue;
            int sx = x + slot.f_40220_, sy = y + slot.f_40221_;
            boolean player = slot.f_40218_ instanceof Inventory;
            g.m_280509_(sx - 1, sy - 1, sx + 17, sy + 17, player ? 0xFF344957 : 0xFF3A5C6B);
            g.m_280509_(sx, sy, sx + 16, sy + 16, player ? 0xFF101D29 : 0xFF102430);
            g.m_280509_(sx, sy + 15, sx + 16, sy + 16, 0xFF213B49);
        }
        int filled = 0;
        for (Slot slot : snapshot.slots) if (!(slot.f_40218_ instanceof Inventory) && slot.m_6657_()) filled++;
        int rx = x + w + 12;
        // The details panel shares the button's column and spans guiTop to guiTop+126, leaving a
        // 6px gap above the button. It is skipped when disabled in config, within 8px of the
        // screen edge, or over another visible widget.
        if (!DeadWorldUiCompat.DETAILS.get() || rx + 106 > owner.f_96543_ - 8 || y + 126 > owner.f_96544_ - 8
                || widgetOverlap(owner, rx, y, 106, 126)) return;
        panel(g, rx, y, 106, 126, BG);
        cargoIcon(g, rx + 10, y + 11, CYAN);
        text(g, font, snapshot.profile.category(), rx + 35, y + 13, 61, TEXT);
        text(g, font, "容器占用", rx + 10, y + 40, 86, MUTED);
        text(g, font, filled + " / " + snapshot.layout.storageCount() + " 格", rx + 10, y + 57, 86, GOLD);
        g.m_280509_(rx + 10, y + 75, rx + 96, y + 78, EDGE);
        // The bar scales 86px by the fill ratio with integer division, so 9 of 27 slots gives
        // 28px. Math.max keeps a storage count of zero from dividing by zero.
        g.m_280509_(rx + 10, y + 75, rx + 10 + (86 * filled / Math.max(1, snapshot.layout.storageCount())), y + 78, CYAN);
        text(g, font, "Shift + 点击", rx + 10, y + 94, 86, TEXT);
        text(g, font, "快捷转移物品", rx + 10, y + 108, 86, MUTED);
    }

    /**
     * Coordinates here are relative to the panel's top-left corner. The title area is covered by a
     * BG strip and redrawn with the snapshot title, or the profile category when that is blank. A
     * label strip is drawn 14px above the player rows the layout reports.
     */
    @SubscribeEvent
    public static void foreground(ContainerScreenEvent.Render.Foreground event) {
        Snapshot snapshot = inspect(event.getContainerScreen());
        if (snapshot == null || !sessionEnabled) return;
        GuiGraphics g = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;
        g.m_280509_(5, 4, snapshot.w - 5, 16, BG);
        String title = snapshot.title;
        text(g, font, title.isBlank() ? snapshot.profile.category() : title, 8, 6, snapshot.w - 16, TEXT);
        int py = snapshot.layout.playerTop() - 14;
        g.m_280509_(5, py, 61, py + 12, BG);
        text(g, font, "随身物品", 8, py + 2, 50, MUTED);
    }

    /**
     * Fills the bounding box of either the player's or the container's slots, padded 3px sideways
     * and 2px vertically, with a 1px accent on its left edge. Inactive slots count here too. l
     * still at Integer.MAX_VALUE means no slot matched.
     */
    private static void group(GuiGraphics g, List<Slot> slots, boolean player, int ox, int oy, int color) {
        int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = 0, b = 0;
        for (Slot slot : slots) {
            if ((slot.f_40218_ instanceof Inventory) != player) continue;
            l = Math.min(l, slot.f_40220_); t = Math.min(t, slot.f_40221_); r = Math.max(r, slot.f_40220_ + 16); b = Math.max(b, slot.f_40221_ + 16);
        }
        if (l == Integer.MAX_VALUE) return;
        g.m_280509_(ox + l - 3, oy + t - 2, ox + r + 3, oy + b + 2, SURFACE);
        g.m_280509_(ox + l - 3, oy + t - 2, ox + l - 2, oy + b + 2, color);
    }

    /**
     * The skin's own SwitchButton is excluded so it never blocks the details panel; hidden widgets
     * are ignored too.
     */
    private static boolean widgetOverlap(AbstractContainerScreen<?> owner, int x, int y, int w, int h) {
        for (Object child : owner.m_6702_())
            if (child instanceof AbstractWidget widget && !(widget instanceof SwitchButton)
                    && widget.f_93624_ && CompatPolicy.overlap(x, y, w, h, widget.m_252754_(), widget.m_252907_(), widget.m_5711_(), widget.m_93694_())) return true;
        return false;
    }

    /**
     * Repeats the details-panel conditions from background so the reported rectangle matches what
     * is drawn, and adds every visible SwitchButton. An unskinned screen reports nothing.
     */
    static List<Rect2i> extraAreas(AbstractContainerScreen<?> owner) {
        Snapshot snapshot = inspect(owner);
        if (snapshot == null) return List.of();
        List<Rect2i> areas = new ArrayList<>();
        int x = owner.getGuiLeft() + snapshot.w + 12, y = owner.getGuiTop();
        if (sessionEnabled && DeadWorldUiCompat.DETAILS.get() && x + 106 <= owner.f_96543_ - 8 && y + 126 <= owner.f_96544_ - 8
                && !widgetOverlap(owner, x, y, 106, 126)) areas.add(new Rect2i(x, y, 106, 126));
        for (Object child : owner.m_6702_())
            if (child instanceof SwitchButton button && button.f_93624_)
                areas.add(new Rect2i(button.m_252754_(), button.m_252907_(), button.m_5711_(), button.m_93694_()));
        return areas;
    }

    private static void panel(GuiGraphics g, int x, int y, int w, int h, int bg) {
        g.m_280509_(x, y, x + w, y + h, EDGE); g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, bg);
    }

    private static void cargoIcon(GuiGraphics g, int x, int y, int color) {
        g.m_280509_(x, y + 2, x + 18, y + 18, color); g.m_280509_(x + 2, y + 4, x + 16, y + 16, BG);
        g.m_280509_(x + 8, y + 2, x + 10, y + 10, color); g.m_280509_(x + 3, y + 12, x + 7, y + 14, color);
    }

    /**
     * Text wider than width is cut to width minus the ellipsis width, floored at zero, and then
     * the ellipsis is appended so the whole string fits.
     */
    private static void text(GuiGraphics g, Font font, String raw, int x, int y, int width, int color) {
        g.m_280488_(font, font.m_92895_(raw) <= width ? raw : font.m_92834_(raw, Math.max(0, width - font.m_92895_("…"))) + "…", x, y, color);
    }
}
