// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {

    private final Map<ResourceLocation, V> entries = new HashMap<>();

    public void register(ResourceLocation id, V value) {
        entries.put(id, value);
    }

    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }
}
