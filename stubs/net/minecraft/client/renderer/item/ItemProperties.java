// Stand-in for Minecraft's ItemProperties.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemProperties {

    private static final Map<List<Object>, CompassItemPropertyFunction> PROPERTIES = new HashMap<>();

    private ItemProperties() {}

    public static void register(Item item, ResourceLocation id, CompassItemPropertyFunction function) {
        PROPERTIES.put(List.of(item, id), function);
    }

    public static CompassItemPropertyFunction getProperty(Item item, ResourceLocation id) {
        // Returns null for unregistered ids; Minecraft also checks its generic properties.
        return PROPERTIES.get(List.of(item, id));
    }
}
