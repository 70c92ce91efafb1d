// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

import java.util.Optional;

public interface DynamicOps<T> {

    T createString(String value);

    /**
     * Gives an Optional here; DataFixerUpper returns a DataResult.
     */
    Optional<String> getStringValue(T input);
}
