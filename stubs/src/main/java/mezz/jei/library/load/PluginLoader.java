/*
 * Stand-in for JEI's plugin loading and runtime life cycle: creates the @JeiPlugin classes it is
 * handed, lets each register its GUI handlers (kept here), starts the runtime for every plugin
 * when the client joins a world and stops it when the client leaves. While it runs, the ingredient
 * list overlay is drawn on each frame and screen input goes through its input handler first.
 */
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.common.input.IInternalKeyMappings;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.input.UserInput;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.api.gui.handlers.IGlobalGuiHandler;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.gui.handlers.IScreenHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class PluginLoader implements IGuiHandlerRegistration {
    /**
     * The key mappings have no members in this stub, whereas JEI's give the keys for showing
     * recipes, uses, bookmarks and the overlay.
     */
    private static final IInternalKeyMappings KEYS = new IInternalKeyMappings() {
    };
    private static PluginLoader instance;
    private final List<IModPlugin> plugins = new ArrayList<>();
    public final Map<Class<?>, IGuiContainerHandler<?>> containerHandlers = new LinkedHashMap<>();
    public final Map<Class<?>, IScreenHandler<?>> screenHandlers = new LinkedHashMap<>();
    public final List<IGlobalGuiHandler> globalHandlers = new ArrayList<>();
    private IJeiRuntime runtime;
    private IngredientListOverlay overlay;
    private IUserInputHandler input;

    public static PluginLoader get() {
        return instance;
    }

    /** Creates each plugin class, registers its GUI handlers and waits for the client to join a world. */
    public static PluginLoader load(List<Class<?>> pluginClasses) throws ReflectiveOperationException {
        instance = new PluginLoader();
        // Only the classes passed in are created, whereas JEI finds its plugins by scanning mods
        // for the @JeiPlugin annotation.
        for (Class<?> type : pluginClasses) instance.plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
        for (IModPlugin plugin : instance.plugins) plugin.registerGuiHandlers(instance);
        MinecraftForge.EVENT_BUS.register(instance);
        return instance;
    }

    public List<IModPlugin> plugins() {
        return plugins;
    }

    public IJeiRuntime runtime() {
        return runtime;
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addGenericGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<?> guiHandler) {
        containerHandlers.put(guiClass, guiHandler);
    }

    @Override
    public <T extends Screen> void addGuiScreenHandler(Class<T> guiClass, IScreenHandler<T> handler) {
        screenHandlers.put(guiClass, handler);
    }

    @Override
    public void addGlobalGuiHandler(IGlobalGuiHandler globalGuiHandler) {
        globalHandlers.add(globalGuiHandler);
    }

    /** The GUI area of a container screen, or the one its screen handler gives; null when JEI does not cover it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Rect2i guiArea(Screen screen) {
        if (screen instanceof AbstractContainerScreen<?> container)
            return new Rect2i(container.getGuiLeft(), container.getGuiTop(), container.getXSize(), container.getYSize());
        IScreenHandler handler = screen == null ? null : screenHandlers.get(screen.getClass());
        IGuiProperties properties = handler == null ? null : handler.apply(screen);
        return properties == null ? null : new Rect2i(properties.getGuiLeft(), properties.getGuiTop(), properties.getGuiXSize(), properties.getGuiYSize());
    }

    /** What the container handlers registered for the screen's class and the global handlers report. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Rect2i> extraAreas(Screen screen) {
        List<Rect2i> areas = new ArrayList<>();
        for (Map.Entry<Class<?>, IGuiContainerHandler<?>> entry : containerHandlers.entrySet())
            if (entry.getKey().isInstance(screen)) areas.addAll(((IGuiContainerHandler) entry.getValue()).getGuiExtraAreas((AbstractContainerScreen<?>) screen));
        for (IGlobalGuiHandler handler : globalHandlers) areas.addAll(handler.getGuiExtraAreas());
        return areas;
    }

    @SubscribeEvent
    public void render(ScreenEvent.Render.Post event) {
        if (runtime == null) return;
        overlay.drawScreen(Minecraft.m_91087_(), event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), event.getPartialTick());
        overlay.drawTooltips(Minecraft.m_91087_(), event.getGuiGraphics(), event.getMouseX(), event.getMouseY());
    }

    @SubscribeEvent
    public void foreground(ContainerScreenEvent.Render.Foreground event) {
        if (runtime == null) return;
        event.getGuiGraphics().m_280168_().m_85836_();
        event.getGuiGraphics().m_280168_().m_252880_(-event.getContainerScreen().getGuiLeft(), -event.getContainerScreen().getGuiTop(), 0);
        overlay.drawOnForeground(Minecraft.m_91087_(), event.getGuiGraphics(), event.getMouseX(), event.getMouseY());
        event.getGuiGraphics().m_280168_().m_85849_();
    }

    @SubscribeEvent
    public void click(ScreenEvent.MouseButtonPressed.Pre event) {
        if (runtime != null && input.handleUserInput(event.getScreen(), new UserInput(event.getMouseX(), event.getMouseY(), event.getButton(), true), KEYS).isPresent())
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void key(ScreenEvent.KeyPressed.Pre event) {
        if (runtime != null && input.handleUserInput(event.getScreen(), new UserInput(0, 0, event.getKeyCode(), false), KEYS).isPresent())
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void scroll(ScreenEvent.MouseScrolled event) {
        if (runtime != null && input.handleMouseScrolled(event.mouseX, event.mouseY, event.delta).isPresent()) event.setCanceled(true);
    }

    @SubscribeEvent
    public void drag(ScreenEvent.MouseDragged event) {
        if (runtime != null && input.handleMouseDragged(event.mouseX, event.mouseY, new InputConstants.Key(event.button), event.dragX, event.dragY).isPresent())
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void loggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // The runtime has nothing to implement in this stub, unlike JEI's, which gives access to
        // the recipe, ingredient and other managers.
        runtime = new IJeiRuntime() {
        };
        overlay = new IngredientListOverlay(this);
        input = overlay.createInputHandler();
        for (IModPlugin plugin : plugins) plugin.onRuntimeAvailable(runtime);
    }

    @SubscribeEvent
    public void loggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        if (runtime == null) return;
        runtime = null;
        for (IModPlugin plugin : plugins) plugin.onRuntimeUnavailable();
    }
}
