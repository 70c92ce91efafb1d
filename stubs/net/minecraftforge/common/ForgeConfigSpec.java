// Stand-in for Forge's ForgeConfigSpec: a value holds its default until set, read once its spec is loaded.
package net.minecraftforge.common;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {

    public boolean loaded;

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder comment(String... lines) {
            return this;
        }

        /**
         * Paths are ignored here, where Forge nests later values under them.
         */
        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return withDefault(new BooleanValue(), defaultValue);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return withDefault(new EnumValue<>(), defaultValue);
        }

        /**
         * Min and max are dropped; Forge checks the range when loading config.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return withDefault(new IntValue(), defaultValue);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        private <T, V extends ConfigValue<T>> V withDefault(V value, T defaultValue) {
            value.spec = spec;
            value.set(defaultValue);
            return value;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        private T value;

        public T get() {
            if (!spec.loaded) {
                throw new IllegalStateException("This config is not loaded");
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {}
}
