// Stand-in for Forge's CraftingHelper.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public final class CraftingHelper {

    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();

    private CraftingHelper() {}

    public static <T extends ICondition> IConditionSerializer<T> register(IConditionSerializer<T> serializer) {
        // A duplicate id replaces the earlier serializer here, whereas Forge throws.
        CONDITIONS.put(serializer.getID(), serializer);
        return serializer;
    }

    public static boolean processConditions(JsonObject json, String member, ICondition.IContext context) {
        if (!json.has(member)) {
            return true;
        }
        for (JsonElement element : json.getAsJsonArray(member)) {
            JsonObject condition = element.getAsJsonObject();
            ResourceLocation type = new ResourceLocation(GsonHelper.m_13906_(condition, "type"));
            IConditionSerializer<?> serializer = CONDITIONS.get(type);
            if (serializer == null) {
                throw new JsonSyntaxException("Unknown condition type: " + type);
            }
            if (!serializer.read(condition).test(context)) {
                return false;
            }
        }
        return true;
    }
}
