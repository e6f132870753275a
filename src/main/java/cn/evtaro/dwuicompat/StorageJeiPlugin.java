/*
 * Registers with JEI the screen regions its overlay must avoid, and ties `JeiToggleOverlay` to
 * JEI's runtime lifecycle. Container screens report extra areas through `StorageSkin`, and
 * `JeiReferenceScreen` is described through its `properties` method. A global handler merges the
 * toggle overlay's exclusions with the trash slot areas. `start` is called when the runtime
 * becomes available and `stop` when it goes away.
 */
package cn.evtaro.dwuicompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGlobalGuiHandler;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public final class StorageJeiPlugin implements IModPlugin {
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("deadworlduicompat", "storage_gutter");
    }

    public void registerGuiHandlers(IGuiHandlerRegistration registry) {
        // Registered generically, so it applies to every `AbstractContainerScreen` subclass.
        registry.addGenericGuiContainerHandler(AbstractContainerScreen.class,
                new IGuiContainerHandler<AbstractContainerScreen<?>>() {
                    public List<Rect2i> getGuiExtraAreas(AbstractContainerScreen<?> screen) {
                        return StorageSkin.extraAreas(screen);
                    }
                });
        registry.addGuiScreenHandler(JeiReferenceScreen.class, JeiReferenceScreen::properties);
        registry.addGlobalGuiHandler(new IGlobalGuiHandler() {
            public Collection<Rect2i> getGuiExtraAreas() {
                // Builds a new list on each call, so the collection returned by `exclusions` is
                // copied rather than modified.
                List<Rect2i> areas = new ArrayList<>(JeiToggleOverlay.exclusions());
                areas.addAll(TrashSlotPlacement.extraAreas());
                return areas;
            }
        });
    }

    public void onRuntimeAvailable(IJeiRuntime runtime) {
        JeiToggleOverlay.start(runtime);
    }

    public void onRuntimeUnavailable() {
        JeiToggleOverlay.stop();
    }
}
