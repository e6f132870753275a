/*
 * Stand-in for JEI's plugin loading and runtime life cycle: creates the @JeiPlugin classes it is
 * handed, lets each register its GUI handlers (kept here), starts the runtime for every plugin
 * when the client joins a world and stops it when the client leaves.
 */
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.handlers.IGlobalGuiHandler;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.gui.handlers.IScreenHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class PluginLoader implements IGuiHandlerRegistration {
    private static PluginLoader instance;
    private final List<IModPlugin> plugins = new ArrayList<>();
    public final Map<Class<?>, IGuiContainerHandler<?>> containerHandlers = new LinkedHashMap<>();
    public final Map<Class<?>, IScreenHandler<?>> screenHandlers = new LinkedHashMap<>();
    public final List<IGlobalGuiHandler> globalHandlers = new ArrayList<>();
    private IJeiRuntime runtime;

    public static PluginLoader get() {
        return instance;
    }

    /** Creates each plugin class, registers its GUI handlers and waits for the client to join a world. */
    public static PluginLoader load(List<Class<?>> pluginClasses) throws ReflectiveOperationException {
        instance = new PluginLoader();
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

    @SubscribeEvent
    public void loggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        runtime = new IJeiRuntime() {
        };
        for (IModPlugin plugin : plugins) plugin.onRuntimeAvailable(runtime);
    }

    @SubscribeEvent
    public void loggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        if (runtime == null) return;
        runtime = null;
        for (IModPlugin plugin : plugins) plugin.onRuntimeUnavailable();
    }
}
