// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Level {

    public static final Codec<ResourceKey<Level>> f_46427_ = new Codec<>() {
        @Override
        public <T> DataResult<ResourceKey<Level>> parse(DynamicOps<T> ops, T input) {
            return new DataResult<>(ops.getStringValue(input).map(id -> new ResourceKey<>(new ResourceLocation(id))));
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ResourceKey<Level> key) {
            return new DataResult<>(Optional.of(ops.createString(key.location().toString())));
        }
    };

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }
}
