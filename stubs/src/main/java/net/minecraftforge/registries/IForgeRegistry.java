/* Stand-in for a Forge registry: values under their resource locations, both ways. */
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /** Host side: registers a value. */
    public V register(ResourceLocation key, V value) {
        values.put(key, value);
        keys.put(value, key);
        return value;
    }

    public java.util.Collection<V> getValues() {
        return values.values();
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public V getValue(ResourceLocation key) {
        return values.get(key);
    }
}
