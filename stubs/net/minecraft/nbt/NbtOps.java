// Stand-in for Minecraft's NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.Optional;

public final class NbtOps implements DynamicOps<Tag> {

    public static final NbtOps f_128958_ = new NbtOps();

    private NbtOps() {}

    @Override
    public Tag createString(String value) {
        return new StringTag(value);
    }

    @Override
    public Optional<String> getStringValue(Tag tag) {
        return tag instanceof StringTag s ? Optional.of(s.value()) : Optional.empty();
    }
}
