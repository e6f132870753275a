/*
 * Restyles the vanilla pause screen into a left-aligned column with its own backdrop and control
 * styling, hooked into Forge screen events. When the screen initializes, each button is sorted
 * into a Role, either by its translation key or, for three optional tool buttons, by class name,
 * and the results go into shared static maps. Layout reruns before clicks, key presses and every
 * render, writing positions both onto the widgets and into a bounds table that other code can read
 * through bound. Rendering paints a fading veil and wordmark behind the screen, then redraws every
 * managed control's label, icon, highlight and tooltip on top. A small input state machine
 * (keyboard, mouseMoved, pressButton, focal) decides which control looks active.
 */
package cn.evtaro.dwuicompat;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayer;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import de.keksuccino.fancymenu.util.rendering.ui.widget.CustomizableWidget;

import io.github.lgatodu47.screenshot_viewer.screens.IconButtonWidget;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "deadworlduicompat", value = Dist.CLIENT)
public final class WastelandPause {
    /**
     * Declaration order matters: EnumMap iterates in this order, so it fixes both the hover
     * hit-test priority in pointer and the draw order in buttons.
     */
    enum Role {RESUME, PROGRESS, STATS, OPTIONS, MODS, SESSION, QUARK, CREATE, SCREENSHOTS, EXIT}

    private static final ResourceLocation SHORE = new ResourceLocation("deadworlduicompat", "textures/gui/pause_shoreline.png");
    private static final ResourceLocation BRAND = new ResourceLocation("deadworlduicompat", "textures/gui/pause_wordmark.png");
    private static final ResourceLocation VEIL = new ResourceLocation("deadworlduicompat", "textures/gui/pause_veil.png");
    private static final ResourceLocation REFLECTION = new ResourceLocation("deadworlduicompat", "textures/gui/pause_reflection.png");
    /**
     * Read once at class load; it decides whether the fancymenu-only nested class is ever used.
     */
    private static final boolean FANCY = ModList.get().isLoaded("fancymenu");

    /**
     * The fancymenu types are referenced only inside this nested class, and it is only called when
     * FANCY is true.
     */
    private static final class FancyLayout {
        static void preserveHidden(Screen screen) {
            ScreenCustomizationLayer layer = ScreenCustomizationLayerHandler.getLayerOfScreen(screen);
            if (layer == null || layer.vanillaWidgetElements == null) return;
            for (VanillaWidgetElement element : layer.vanillaWidgetElements) {
                // Only widgets that fancymenu marks as hidden and that still resolve to a live
                // widget are handled; everything else is left alone.
                if (!element.vanillaButtonHidden || element.widgetMeta == null) continue;
                AbstractWidget widget = element.widgetMeta.getWidget();
                if (widget == null) continue;
                // Hiding the widget is not enough if it still holds focus, so focus is also
                // cleared when it points at the hidden widget.
                widget.f_93624_ = false;
                if (screen.m_7222_() == widget) screen.m_7522_(null);
            }
        }

        static void position(Button button, int x, int y, int width) {
            if (button instanceof CustomizableWidget custom) {
                custom.setCustomXFancyMenu(x);
                custom.setCustomYFancyMenu(y);
                custom.setCustomWidthFancyMenu(width);
            }
        }
    }

    /**
     * The three maps are cleared and refilled together in init, and cleared together in closed. A
     * key in roles or bounds is therefore always a value in controls.
     */
    private static final EnumMap<Role, Button> controls = new EnumMap<>(Role.class);
    private static final IdentityHashMap<AbstractWidget, Role> roles = new IdentityHashMap<>();
    /**
     * Each entry holds x, y and width as written by place. It starts as all zeros, which bound
     * treats as not yet laid out.
     */
    private static final IdentityHashMap<AbstractWidget, int[]> bounds = new IdentityHashMap<>();
    private static final Role[] TOOL_ORDER = {Role.QUARK, Role.CREATE, Role.SCREENSHOTS};
    /**
     * Holds the visible tool buttons in TOOL_ORDER, rebuilt on every layout so the session button
     * can shrink to make room for them.
     */
    private static final List<Button> tools = new ArrayList<>(3);
    private static Screen current;
    private static int lastX;
    private static int lastY;
    /**
     * Holds the mouse button currently held down, or -1 when none is. Only 0 counts as a press
     * when rendering.
     */
    private static int pressButton = -1;
    /**
     * Stays false until pointer has recorded a first cursor position, so the cursor position at
     * open is never read as movement.
     */
    private static boolean sampled;
    private static boolean mouseMoved;
    /**
     * keyboard and mouseMoved are never both true. When both are false, nothing has been used yet
     * and resume is shown as the default.
     */
    private static boolean keyboard;
    private static long opened;
    private static long focusedAt;
    /**
     * Holds the role last drawn as active. focusedAt stamps when it changed and drives the label
     * slide and the tooltip delay.
     */
    private static Role focal;

    /**
     * Returns the translation key of the widget's message, or an empty string when the message is
     * not translatable, which falls through to the class-name match in role.
     */
    private static String key(AbstractWidget widget) {
        return widget.m_6035_().m_214077_() instanceof TranslatableContents text ? text.m_237508_() : "";
    }

    private static Role role(Button button) {
        return switch (key(button)) {
            case "menu.returnToGame" -> Role.RESUME;
            case "gui.advancements" -> Role.PROGRESS;
            case "gui.stats" -> Role.STATS;
            case "menu.options" -> Role.OPTIONS;
            case "fml.menu.mods" -> Role.MODS;
            case "menu.shareToLan", "menu.playerReporting" -> Role.SESSION;
            case "menu.disconnect", "menu.returnToMenu" -> Role.EXIT;
            // Untranslated buttons are matched by class name string, so these optional classes are
            // never loaded just to classify a button.
            default -> switch (button.getClass().getName()) {
                case "org.violetmoon.quark.base.client.config.QButton" -> Role.QUARK;
                case "com.simibubi.create.infrastructure.gui.OpenCreateMenuButton" -> Role.CREATE;
                case "io.github.lgatodu47.screenshot_viewer.screens.IconButtonWidget" -> Role.SCREENSHOTS;
                default -> null;
            };
        };
    }

    /**
     * True only while the tracked pause screen is showing and has a resume button, and only for a
     * managed button or for the string widget showing the screen's title.
     */
    public static boolean customVisual(AbstractWidget widget) {
        return current != null && Minecraft.m_91087_().f_91080_ == current && controls.get(Role.RESUME) != null &&
                (roles.containsKey(widget) || widget instanceof StringWidget && widget.m_6035_().equals(current.m_96636_()));
    }

    // index 0 = x, 1 = y, 2 = width of the laid-out control; fallback when the widget is not managed here
    public static int bound(AbstractWidget widget, int index, int fallback) {
        // Stale bounds from a screen that is no longer shown are ignored in favour of the caller's
        // fallback.
        if (current == null || Minecraft.m_91087_().f_91080_ != current) return fallback;
        var values = bounds.get(widget);
        // A width of 0 means place has not run for this widget yet. For example, bounds {0,0,0}
        // gives back the fallback.
        return values != null && values[2] > 0 ? values[index] : fallback;
    }

    /**
     * Lowest priority runs after other subscribers have added their buttons, so those buttons are
     * present in the listener list to be classified.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void init(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (!(screen instanceof PauseScreen)) return;
        current = screen;
        roles.clear();
        controls.clear();
        tools.clear();
        bounds.clear();
        sampled = false;
        mouseMoved = false;
        keyboard = false;
        pressButton = -1;
        focal = null;
        // Start time for the 120 ms veil fade-in in paintBackground.
        opened = System.nanoTime();
        // Only Button listeners with a recognized role are tracked; a later button with the same
        // role replaces the earlier one in controls.
        for (GuiEventListener listener : event.getListenersList()) {
            if (!(listener instanceof Button button)) continue;
            Role role = role(button);
            if (role != null) {
                controls.put(role, button);
                roles.put(button, role);
                bounds.put(button, new int[3]);
            }
        }
        // Without a resume button, ours stays false, so every other handler leaves the screen
        // untouched.
        if (controls.get(Role.RESUME) == null) return;
        layout(screen);
    }

    @SubscribeEvent
    public static void closed(ScreenEvent.Closing event) {
        // Closing some other screen must not wipe state that belongs to the tracked pause screen.
        if (event.getScreen() != current) return;
        current = null;
        controls.clear();
        roles.clear();
        tools.clear();
        bounds.clear();
    }

    public static boolean ours(Screen screen) {
        return screen == current && current != null && controls.get(Role.RESUME) != null;
    }

    private static int left(Screen screen) {
        // Margin is one thirtieth of the screen width, clamped to between 12 and 32. For example,
        // width 480 gives 16.
        return Math.max(12, Math.min(32, screen.f_96543_ / 30));
    }

    private static int contentWidth(Screen screen) {
        // For width 480: 480*32/100 - 16 = 137, which is raised to the 156 minimum and then capped
        // by 480 - 32 = 448, giving 156.
        return Math.min(screen.f_96543_ - left(screen) * 2, Math.max(156, Math.min(224, screen.f_96543_ * 32 / 100 - left(screen))));
    }

    private static int contentHeight(Screen screen) {
        // Compact mode switches on below 200 pixels of height. The same test picks the smaller row
        // offsets in layout and paintBackground.
        return screen.f_96544_ < 200 ? 162 : 198;
    }

    private static int top(Screen screen) {
        // Centres the content block vertically, never above 3. For example, height 270 gives (270
        // - 198) / 2 = 36.
        return Math.max(3, (screen.f_96544_ - contentHeight(screen)) / 2);
    }

    private static void place(Button button, int x, int y, int width, int order) {
        if (button == null) return;
        // Only buttons taken from controls reach this point, so their bounds array already exists
        // from init.
        int[] values = bounds.get(button);
        values[0] = x;
        values[1] = y;
        values[2] = width;
        button.m_252865_(x);
        button.m_253211_(y);
        button.m_93674_(width);
        button.m_267708_(order);
        // When fancymenu is present, its stored custom position is also set, so it agrees with the
        // vanilla position set just above.
        if (FANCY) FancyLayout.position(button, x, y, width);
    }

    private static void layout(Screen screen) {
        // Hidden fancymenu widgets are reapplied on every layout pass, because this runs far more
        // often than init.
        if (FANCY) FancyLayout.preserveHidden(screen);
        boolean compact = screen.f_96544_ < 200;
        int width = contentWidth(screen);
        int x = left(screen);
        int y = top(screen);
        int gap = 8;
        // Paired rows split the width around an 8 px gap. With width 156, the left half is 74 and
        // the right half is 156 - 8 - 74 = 74; an odd width gives its extra pixel to the right.
        int half = (width - gap) / 2;
        place(controls.get(Role.RESUME), x, y + (compact ? 49 : 69), width, 1);
        place(controls.get(Role.PROGRESS), x, y + (compact ? 73 : 98), half, 2);
        place(controls.get(Role.STATS), x + half + gap, y + (compact ? 73 : 98), width - gap - half, 3);
        place(controls.get(Role.OPTIONS), x, y + (compact ? 94 : 122), half, 4);
        place(controls.get(Role.MODS), x + half + gap, y + (compact ? 94 : 122), width - gap - half, 5);
        tools.clear();
        for (Role role : TOOL_ORDER) {
            Button button = controls.get(role);
            // Invisible tool buttons get no slot, so the session button takes their width.
            if (button != null && button.f_93624_) tools.add(button);
        }
        int toolY = y + (compact ? 115 : 146);
        // Each tool takes 24 px: a 20 px button plus a 4 px gap. With width 156 and three tools,
        // session gets 84 and the tools sit at x+88, x+112 and x+136, the last ending exactly at
        // x+156.
        int sessionWidth = width - tools.size() * 24;
        place(controls.get(Role.SESSION), x, toolY, sessionWidth, 6);
        for (int index = 0; index < tools.size(); ++index) place(tools.get(index), x + sessionWidth + 4 + index * 24, toolY, 20, 7 + index);
        place(controls.get(Role.EXIT), x, y + (compact ? 142 : 177), width, 12);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void mouse(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!ours(event.getScreen())) return;
        // Laying out again before the click means the vanilla hit test uses the positions set
        // here.
        layout(event.getScreen());
        mouseMoved = true;
        keyboard = false;
        // Cleared by release. A left button still held makes the active control draw pressed.
        pressButton = event.getButton();
    }

    @SubscribeEvent
    public static void release(ScreenEvent.MouseButtonReleased.Pre event) {
        if (ours(event.getScreen())) pressButton = -1;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void keyPress(ScreenEvent.KeyPressed.Pre event) {
        if (!ours(event.getScreen())) return;
        layout(event.getScreen());
        int key = event.getKeyCode();
        // tab, enter, keypad enter, space and the arrow keys switch to keyboard navigation
        if (key != 258 && key != 257 &&
                key != 335 && key != 32 &&
                (key < 262 || key > 265)) return;
        // firstKey is true only for the very first navigation key, when neither input mode has
        // started and nothing has focus yet.
        boolean firstKey = !keyboard && !mouseMoved && event.getScreen().m_7222_() == null;
        keyboard = true;
        mouseMoved = false;
        // the first navigation key focuses resume, or exit on shift+tab
        if (firstKey && (key == 258 || key >= 262 && key <= 265)) {
            // Bit 1 of the modifiers is shift. Cancelling stops the vanilla handler from also
            // moving focus on this first key.
            event.getScreen().m_7522_(controls.get(key == 258 && (event.getModifiers() & 1) != 0 ? Role.EXIT : Role.RESUME));
            event.setCanceled(true);
        }
    }

    private static void pointer(Screen screen, int x, int y) {
        // The first sample only records a baseline, so a cursor resting where it was at open never
        // takes focus from resume.
        if (!sampled) {
            sampled = true;
            lastX = x;
            lastY = y;
            return;
        }
        // Jitter of 2 px or less on both axes is ignored, so small hand tremor does not knock the
        // screen out of keyboard mode.
        if (Math.abs(x - lastX) <= 2 && Math.abs(y - lastY) <= 2) return;
        lastX = x;
        lastY = y;
        mouseMoved = true;
        keyboard = false;
        // Focus goes to the first active, visible control under the cursor, taken in Role order.
        for (Button button : controls.values()) {
            if (button.f_93623_ && button.f_93624_ && button.m_5953_(x, y)) {
                screen.m_7522_(button);
                break;
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void before(ScreenEvent.Render.Pre event) {
        // Runs at lowest priority, after other pre-render handlers, so positions are settled right
        // before the widgets draw.
        if (ours(event.getScreen())) layout(event.getScreen());
    }

    @SubscribeEvent
    public static void background(ScreenEvent.BackgroundRendered event) {
        Screen screen = event.getScreen();
        if (!ours(screen)) return;
        layout(screen);
        int width = contentWidth(screen);
        int x = left(screen);
        int y = top(screen);
        GuiGraphics graphics = event.getGuiGraphics();
        paintBackground(graphics, screen, x, y, width);
        Button exit = controls.get(Role.EXIT);
        Button resume = controls.get(Role.RESUME);
        if (exit != null && resume != null) {
            int separator = exit.m_252907_() - 4;
            // A one-pixel vertical rule runs from just below the top of resume to 3 px above the
            // separator line.
            graphics.m_280509_(x, resume.m_252907_() + 3, x + 1, separator - 3, 0x66344650);
            // Draws dashes 5 px long every 8 px (offsets 0 to 48), seven in all, 4 px above the
            // exit button.
            for (int offset = 0; offset < 52; offset += 8)
                graphics.m_280509_(x + offset, separator, x + offset + 5, separator + 1, 0x9453646C);
        }
    }

    private static void paintBackground(GuiGraphics graphics, Screen screen, int left, int top, int width) {
        int veilWidth = left + width;
        // The right-hand fringe of the veil is at most 28 px wide and is dropped when the column
        // already reaches the screen edge.
        int tail = Math.min(28, screen.f_96543_ - veilWidth);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        // Alpha climbs linearly over 120 ms after open (120,000,000 ns) and stays at 1 after that.
        graphics.m_280246_(1F, 1F, 1F, Math.min(1F, (System.nanoTime() - opened) / 120_000_000F));
        // The veil is drawn in strips up to 64 rows tall, matching the 64-pixel texture height;
        // the last strip is cut short to the rows that remain.
        for (int y = 0; y < screen.f_96544_; y += 64) {
            int visible = Math.min(64, screen.f_96544_ - y);
            // Texture columns 0 to 136 are stretched across the content column, and columns 136 to
            // 256 across the fringe.
            graphics.m_280411_(VEIL, 0, y, veilWidth, visible, 0, 0, 136, visible, 256, 64);
            if (tail > 0)
                graphics.m_280411_(VEIL, veilWidth, y, tail, visible, 136, 0, 120, visible, 256, 64);
        }
        graphics.m_280246_(1F, 1F, 1F, 1F);
        boolean compact = screen.f_96544_ < 200;
        int shoreWidth = Math.min(width, compact ? 116 : 168);
        // Height keeps the 168:40 aspect ratio. For example, width 156 gives 156*40/168 = 37.
        int shoreHeight = shoreWidth * 40 / 168;
        int wordWidth = compact ? 73 : 90;
        // Keeps the 355:87 aspect ratio: 90 gives 22 and the compact 73 gives 18 after rounding.
        int wordHeight = (int) Math.round(wordWidth * 87.0 / 355.0);
        graphics.m_280411_(BRAND, left, top, wordWidth, wordHeight, 0, 0, 355, 87, 355, 87);
        graphics.m_280411_(SHORE, left, top + wordHeight + (compact ? 1 : 3), shoreWidth, shoreHeight, 0, 0, 504, 120, 504, 120);
        RenderSystem.m_69461_();
    }

    private static final class ScreenshotIcon {
        static ResourceLocation texture(Button button) {
            // Called only for the SCREENSHOTS role, which role assigns only when the class name
            // matches IconButtonWidget, so the cast holds.
            return ((IconButtonWidget) button).getIconTexture();
        }
    }

    private static void compactIcon(GuiGraphics graphics, Button button, Role role, int x, int y) {
        int frame = 0xB33B4857;
        // A 16x16 dark inset at offset 2, then four 1 px frame edges forming an 18x18 border
        // inside the 20x20 slot.
        graphics.m_280509_(x + 2, y + 2, x + 18, y + 18, 0xB30B1322);
        graphics.m_280509_(x + 1, y + 1, x + 19, y + 2, frame);
        graphics.m_280509_(x + 1, y + 18, x + 19, y + 19, frame);
        graphics.m_280509_(x + 1, y + 2, x + 2, y + 18, frame);
        graphics.m_280509_(x + 18, y + 2, x + 19, y + 18, frame);
        if (role == Role.CREATE) {
            // The item is looked up by id on every frame; if it is not registered, only the frame
            // is drawn.
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("create", "goggles"));
            if (item != null) graphics.m_280480_(new ItemStack(item), x + 2, y + 2);
        } else if (role == Role.SCREENSHOTS) {
            ResourceLocation texture = ScreenshotIcon.texture(button);
            if (texture != null) graphics.m_280411_(texture, x + 2, y + 2, 16, 16, 0, 0, 20, 20, 20, 20);
        } else {
            Font font = Minecraft.m_91087_().f_91062_;
            // Any other tool is drawn as its own label, centred horizontally in the 20 px slot.
            graphics.m_280614_(font, button.m_6035_(), x + (20 - font.m_92852_(button.m_6035_())) / 2, y + 6, 0xFF58C3A9, false);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void buttons(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!ours(screen)) return;
        layout(screen);
        // Called from render so the cursor is sampled once per frame; focus can move here before
        // the active states below are computed.
        pointer(screen, event.getMouseX(), event.getMouseY());
        GuiGraphics graphics = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;
        Component tip = null;
        boolean hasFocus = false;
        for (Map.Entry<Role, Button> entry : controls.entrySet()) {
            Role role = entry.getKey();
            Button button = entry.getValue();
            if (!button.f_93624_) continue;
            int x = button.m_252754_();
            int y = button.m_252907_();
            int width = button.m_5711_();
            int height = button.m_93694_();
            boolean hover = mouseMoved && button.m_5953_(event.getMouseX(), event.getMouseY());
            boolean first = !keyboard && !mouseMoved && role == Role.RESUME;
            // Before any input, resume alone is active. In keyboard mode, active follows focus; in
            // mouse mode, it follows hover. Disabled controls are never active.
            boolean active = button.f_93623_ && (first || (keyboard ? screen.m_7222_() == button : hover));
            boolean icon = role == Role.QUARK || role == Role.CREATE || role == Role.SCREENSHOTS;
            boolean exit = role == Role.EXIT;
            boolean resume = role == Role.RESUME;
            int text = !button.f_93623_ ? 0xFF788894 : active ? 0xFFFFFBF2 : exit ? 0xFFBD9898 : resume ? 0xFFF2EDE4 : role == Role.MODS ? 0xFFA3B0BC : 0xFFBFCCD4;
            boolean pressed = active && pressButton == 0;
            int slide = 0;
            if (active) {
                hasFocus = true;
                if (focal != role) {
                    focal = role;
                    focusedAt = System.nanoTime();
                }
                // The label slides right 1 px per 30 ms after becoming active, up to 3 px. A held
                // press pins it at 1 px, and the default resume highlight does not slide.
                slide = first ? 0 : pressed ? 1 : Math.min(3, (int) ((System.nanoTime() - focusedAt) / 30_000_000L));
                RenderSystem.m_69478_();
                RenderSystem.m_69453_();
                if (first) graphics.m_280246_(1F, 1F, 1F, 0.55F);
                // The reflection texture is two 20-row bands; exit uses the lower band and every
                // other control the upper one.
                graphics.m_280411_(REFLECTION, x, y, width, height, 0, exit ? 20 : 0, 168, 20, 168, 40);
                graphics.m_280246_(1F, 1F, 1F, 1F);
                RenderSystem.m_69461_();
                graphics.m_280509_(x, y + 3, x + 2, y + height - 3, pressed ? 0xFFFFF5D6 : exit ? 0xFFD97876 : first ? 0xFFBC975F : 0xFFF5C469);
            }
            if (icon) {
                compactIcon(graphics, button, role, x, y + (pressed ? 1 : 0));
                // The tooltip appears only after 550 ms on the same control and never for the
                // untouched default resume highlight.
                if (active && !first && System.nanoTime() - focusedAt > 550_000_000L)
                    tip = role == Role.QUARK ? Component.m_237113_("Quark") : role == Role.CREATE ? Component.m_237113_("Create") : button.m_6035_();
                continue;
            }
            String full = button.m_6035_().getString();
            int room = width - 11;
            int measured = font.m_92895_(full);
            // Overlong labels shrink to fit, but never below 0.82. With room 63, a label 70 px
            // wide scales to 0.9 and fits exactly.
            float scale = measured > room ? Math.max(0.82F, (float) room / measured) : 1F;
            String shown = full;
            // If the floor scale still overflows, the label is cut with an ellipsis. With room 63
            // and width 80: 80*0.82 = 65.6 > 63, so the label is trimmed to (int)(63/0.82) = 76 px
            // minus the ellipsis width.
            if (measured * scale > room + 0.01F) {
                if (active && !first && System.nanoTime() - focusedAt > 550_000_000L) tip = button.m_6035_();
                shown = font.m_92834_(full, (int) (room / scale) - font.m_92895_("\u2026")) + "\u2026";
            }
            int textX = x + 7 + slide;
            int textY = y + (height - 8) / 2 + (pressed ? 1 : 0);
            PoseStack pose = graphics.m_280168_();
            pose.m_85836_();
            pose.m_252880_(textX, textY, 0);
            pose.m_85841_(scale, scale, 1);
            // A dark copy drawn 1 px down and right gives the label its shadow before the coloured
            // text is drawn over it.
            graphics.m_280056_(font, shown, 1, 1, 0xFF0E1211, false);
            graphics.m_280056_(font, shown, 0, 0, text, false);
            pose.m_85849_();
        }
        // Resetting focal when nothing is active means the next activation restarts the slide and
        // the tooltip timer.
        if (!hasFocus) focal = null;
        // The tooltip sits 17 px below the focused widget, whichever control supplied the text.
        if (tip != null && screen.m_7222_() instanceof AbstractWidget focused)
            graphics.m_280557_(font, tip, focused.m_252754_(), focused.m_252907_() + focused.m_93694_() + 17);
    }
}
