// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {

    T value;

    /**
     * Null before registration; Forge throws.
     */
    @Override
    public T get() {
        return value;
    }
}
