/*
 * Controls JEI's ingredient overlay screen by screen. The overlay starts collapsed, and a 34x16
 * button drawn in a free top-right spot expands or collapses it. start and stop attach and detach
 * the single instance from the Forge event bus around a JEI runtime. The opening and init handlers
 * save the state of the screen being left and restore the state of the one arriving, render draws
 * the button, and click handles presses on it. On terminals the button instead opens a
 * JeiReferenceScreen, which always shows the overlay.
 */
package cn.evtaro.dwuicompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.common.Internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Keeps JEI alive while replacing its default ingredient strip with an explicit toggle button. */
public final class JeiToggleOverlay {
    private static final JeiToggleOverlay INSTANCE = new JeiToggleOverlay();
    private static IJeiRuntime runtime;
    /**
     * Weak keys let closed screens drop out without explicit removal. A missing entry means
     * collapsed, except for reference screens.
     */
    private static final Map<Screen, Boolean> STATES = new WeakHashMap<>();
    private static final Set<String> TERMINALS = Set.of(
            "ComputerScreen", "CorporateScreen", "SecurityScreen",
            "GovernmentTerminalScreen", "TerritoryAdminScreen", "SurvivorTerritoryScreen");
    private static final ClassValue<Boolean> TERMINAL_TYPES = new ClassValue<>() {
        @Override protected Boolean computeValue(final Class<?> type) {
            return terminalContract(type);
        }
    };
    private static final int W = 34;
    private static final int H = 16;

    private JeiToggleOverlay() { }

    static void start(final IJeiRuntime started) {
        // Registers only on the first start, so starting again with a new runtime never subscribes
        // the instance twice; the overlay is always reset to collapsed.
        if (runtime == null) MinecraftForge.EVENT_BUS.register(INSTANCE);
        runtime = started;
        STATES.clear();
        enabled(false);
    }

    static void stop() {
        if (runtime != null) MinecraftForge.EVENT_BUS.unregister(INSTANCE);
        runtime = null;
        STATES.clear();
    }

    public static boolean expanded() {
        return runtime != null && Internal.getClientToggleState().isOverlayEnabled();
    }

    private static void enabled(final boolean value) {
        // Only a toggle is available, so it is called just when the current state differs from the
        // wanted one.
        if (Internal.getClientToggleState().isOverlayEnabled() != value) {
            Internal.getClientToggleState().toggleOverlayEnabled();
        }
    }

    private static boolean terminalContract(final Class<?> type) {
        // Searches interfaces first, then the superclass, stopping at Screen or at a null
        // superclass, which also ends the walk for interfaces.
        if (type == null || type == Screen.class) return false;
        if (type.getName().equals("cn.evtaro.deadworldeconomy.TerminalPanelExtensions$TerminalSurface")) return true;
        for (final Class<?> api : type.getInterfaces()) if (terminalContract(api)) return true;
        return terminalContract(type.getSuperclass());
    }

    private static boolean terminal(final Screen screen) {
        // A terminal must not be a container screen and must have a class name starting with
        // cn.evtaro. It must also either carry a listed simple name or have the marker interface
        // somewhere in its hierarchy.
        return screen != null && !(screen instanceof AbstractContainerScreen<?>)
                && screen.getClass().getName().startsWith("cn.evtaro.")
                && (TERMINALS.contains(screen.getClass().getSimpleName())
                || TERMINAL_TYPES.get(screen.getClass()));
    }

    private static boolean supported(final Screen screen) {
        return screen instanceof AbstractContainerScreen<?>
                || screen instanceof JeiReferenceScreen
                || terminal(screen);
    }

    public static boolean hiddenManagedScreen() {
        return runtime != null && supported(Minecraft.m_91087_().f_91080_) && !expanded();
    }

    @SubscribeEvent
    public void opening(final ScreenEvent.Opening event) {
        if (runtime == null) return;
        // The screen being left records whether the overlay was shown, so the same screen object
        // gets that state back if it returns.
        if (supported(event.getCurrentScreen())) {
            STATES.put(event.getCurrentScreen(), expanded());
        }
        if (event.getNewScreen() == null) {
            // Hide the overlay once no screen is open.
            enabled(false);
        } else if (supported(event.getNewScreen())) {
            final boolean reference = event.getNewScreen() instanceof JeiReferenceScreen;
            // Reference screens always expand, and other managed screens use their saved state or
            // start collapsed. An unsupported new screen leaves the overlay as it is.
            enabled(reference || STATES.getOrDefault(event.getNewScreen(), false));
        }
    }

    @SubscribeEvent
    public void init(final ScreenEvent.Init.Post event) {
        if (runtime == null || event.getScreen() != Minecraft.m_91087_().f_91080_
                || !supported(event.getScreen())) return;
        final Screen screen = event.getScreen();
        // putIfAbsent keeps any state saved earlier, so re-initialising a screen does not reset
        // it.
        STATES.putIfAbsent(screen, screen instanceof JeiReferenceScreen);
        enabled(STATES.get(screen));
    }

    public static Rect2i buttonBounds(final Screen screen) {
        if (runtime == null || !supported(screen)) return null;
        // Tries positions on rows 3 and 21, moving leftwards from the right edge in steps of 38,
        // but never further left than 130 pixels from that edge. At width 400 the candidates are x
        // 362, 324 and 286. Null means no free spot, and then no button is drawn or clickable.
        final int left = Math.max(3, screen.f_96543_ - 130);
        for (int y = 3; y <= 35; y += 18) {
            for (int x = screen.f_96543_ - W - 4; x >= left; x -= W + 4) {
                if (free(screen, x, y)) return new Rect2i(x, y, W, H);
            }
        }
        return null;
    }

    private static boolean free(final Screen screen, final int x, final int y) {
        if (x < 2 || y + H >= screen.f_96544_) return false;
        if (screen instanceof AbstractContainerScreen<?> container) {
            // Keeps a 3-pixel margin around the container image and avoids every extra area that
            // StorageSkin reports.
            if (CompatPolicy.overlap(x, y, W, H,
                    container.getGuiLeft() - 3, container.getGuiTop() - 3,
                    container.getXSize() + 6, container.getYSize() + 6)) return false;
            for (final Rect2i extra : StorageSkin.extraAreas(container)) if (overlap(x, y, extra)) return false;
        }
        float zoom = fieldValue(screen, "scale", 1.0F);
        float ox = fieldValue(screen, "ox", fieldValue(screen, "offsetX", 0F));
        float oy = fieldValue(screen, "oy", fieldValue(screen, "offsetY", 0F));
        // Only terminals get the reflected scale and offsets; other screens compare widget
        // coordinates as they are.
        if (!terminal(screen)) { zoom = 1F; ox = 0F; oy = 0F; }
        for (final GuiEventListener child : screen.m_6702_()) {
            // Widget rectangles are mapped as offset plus position times zoom, with sizes rounded
            // up. At zoom 2 and ox 10, a widget at x 20 with width 15 covers 50 to 80.
            if (child instanceof AbstractWidget widget && widget.f_93624_
                    && CompatPolicy.overlap(x, y, W, H,
                    (int) (ox + widget.m_252754_() * zoom), (int) (oy + widget.m_252907_() * zoom),
                    (int) Math.ceil(widget.m_5711_() * zoom), (int) Math.ceil(widget.m_93694_() * zoom))) return false;
        }
        return true;
    }

    private static float fieldValue(final Screen screen, final String name, final float fallback) {
        Class<?> type = screen.getClass();
        // Walks from the runtime class up to, but not including, Screen, and a missing field moves
        // the search to the superclass. Any other failure, including a null or non-Number value,
        // returns the fallback.
        while (type != null && type != Screen.class) {
            try {
                final Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return ((Number) field.get(screen)).floatValue();
            } catch (final NoSuchFieldException missing) {
                type = type.getSuperclass();
            } catch (final ReflectiveOperationException | RuntimeException failed) {
                return fallback;
            }
        }
        return fallback;
    }

    private static boolean overlap(final int x, final int y, final Rect2i other) {
        return CompatPolicy.overlap(x, y, W, H, other.m_110085_(), other.m_110086_(),
                other.m_110090_(), other.m_110091_());
    }

    private static boolean inside(final Rect2i bounds, final double x, final double y) {
        // Half-open test against the fixed button size, and false when there is no button.
        return bounds != null && x >= bounds.m_110085_() && x < bounds.m_110085_() + W
                && y >= bounds.m_110086_() && y < bounds.m_110086_() + H;
    }

    static List<Rect2i> exclusions() {
        final Rect2i bounds = buttonBounds(Minecraft.m_91087_().f_91080_);
        return bounds == null ? List.of() : List.of(bounds);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void render(final ScreenEvent.Render.Post event) {
        final Rect2i bounds = buttonBounds(event.getScreen());
        if (bounds == null) return;
        final GuiGraphics g = event.getGuiGraphics();
        final int x = bounds.m_110085_();
        final int y = bounds.m_110086_();
        final boolean hovered = inside(bounds, event.getMouseX(), event.getMouseY());
        g.m_280168_().m_85836_();
        g.m_280168_().m_85837_(0, 0, 400);
        g.m_280509_(x, y, x + W, y + H, hovered ? 0xFF79BCC8 : 0xFF416372);
        g.m_280509_(x + 1, y + 1, x + W - 1, y + H - 1, expanded() ? 0xFF244653 : 0xFF101F2C);
        g.m_280488_(Minecraft.m_91087_().f_91062_, expanded() ? "JEI ‹" : "JEI ›", x + 3, y + 4, 0xFFE1EDF2);
        if (hovered) {
            // The hover text is placed at least 16 pixels below the button so it never covers the
            // button itself.
            g.m_280557_(Minecraft.m_91087_().f_91062_,
                    Component.m_237113_(expanded()
                            ? "收起 JEI 物品栏" : "展开 JEI · 搜索 / 配方 / 用途"),
                    event.getMouseX(), Math.max(event.getMouseY(), y + H + 16));
        }
        g.m_280168_().m_85849_();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void click(final ScreenEvent.MouseButtonPressed.Pre event) {
        final Rect2i bounds = buttonBounds(event.getScreen());
        if (event.getButton() != 0 || !inside(bounds, event.getMouseX(), event.getMouseY())) return;
        event.setCanceled(true);
        final Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(
                SoundEvents.f_12490_.m_203334_(), 1.0F));
        if (event.getScreen() instanceof JeiReferenceScreen reference) {
            reference.m_7379_();
        } else if (terminal(event.getScreen())) {
            // Only this security terminal needs suspending first. getMethod finds public methods
            // only, inherited ones included.
            if (event.getScreen().getClass().getName().equals("cn.evtaro.dwsecurity.SecurityScreen")) {
                try {
                    final Method pause = event.getScreen().getClass().getMethod("suspendTerminalPanel");
                    pause.setAccessible(true);
                    pause.invoke(event.getScreen());
                } catch (final ReflectiveOperationException ignored) {
                    // Do not open the reference screen if the terminal could not be suspended.
                    return;
                }
            }
            minecraft.m_91152_(new JeiReferenceScreen(event.getScreen()));
        } else {
            // Any other managed screen flips the overlay in place and records the new state for
            // this screen.
            enabled(!expanded());
            STATES.put(event.getScreen(), expanded());
        }
    }
}
