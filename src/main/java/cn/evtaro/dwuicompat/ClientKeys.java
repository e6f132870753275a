/*
 * Holds the client key mappings of this package. TOGGLE flips the storage skin on a skinned
 * screen (see StorageSkin.key). It is registered on the mod bus through RegisterKeyMappingsEvent,
 * so the game lists it in its controls and saves its binding.
 */
package cn.evtaro.dwuicompat;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "deadworlduicompat", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientKeys {
    /** Defaults to K (GLFW 75), which no vanilla container screen handles. */
    public static final KeyMapping TOGGLE = new KeyMapping("key.deadworlduicompat.toggle", 75, "key.categories.deadworlduicompat");

    private ClientKeys() {
    }

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE);
    }
}
