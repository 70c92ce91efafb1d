/*
 * Gates recipe loading on the configured difficulty: the condition passes when the name of
 * Config.difficulty() equals the stored value, ignoring case. The nested Serializer writes the
 * value lowercased under the "value" key and builds a new condition from that key when reading.
 * The condition and its serializer return the same NAME, which ties them together.
 */
package dev.valrimex.waystonecompass;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

/**
 * Recipe loading condition that passes when the configured Common difficulty
 * matches the condition's value (case-insensitive).
 */
public class DifficultyCondition implements ICondition {

    public static final ResourceLocation NAME = new ResourceLocation(WaystoneCompassMod.MOD_ID, "difficulty");

    private final String value;

    public DifficultyCondition(String value) {
        this.value = value;
    }

    @Override
    public ResourceLocation getID() {
        return NAME;
    }

    @Override
    public boolean test(IContext context) {
        // This compares against the enum constant's name(), so a value of "hard" matches a
        // constant HARD. A null value gives false.
        return Config.difficulty().name().equalsIgnoreCase(value);
    }

    @Override
    public String toString() {
        return "difficulty(" + value + ")";
    }

    public static class Serializer implements IConditionSerializer<DifficultyCondition> {
        @Override
        public void write(JsonObject json, DifficultyCondition condition) {
            // Locale.ROOT keeps the lowercasing independent of the default locale. Case does not
            // matter to test, since it ignores case.
            json.addProperty("value", condition.value.toLowerCase(Locale.ROOT));
        }

        @Override
        public DifficultyCondition read(JsonObject json) {
            return new DifficultyCondition(GsonHelper.m_13906_(json, "value"));
        }

        @Override
        public ResourceLocation getID() {
            return NAME;
        }
    }
}
