// Stand-in for Minecraft's NbtUtils.
package net.minecraft.nbt;

import net.minecraft.core.BlockPos;

public final class NbtUtils {

    private NbtUtils() {}

    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.tags.put("X", new IntTag(pos.x()));
        tag.tags.put("Y", new IntTag(pos.y()));
        tag.tags.put("Z", new IntTag(pos.z()));
        return tag;
    }

    public static BlockPos m_129239_(CompoundTag tag) {
        return new BlockPos(coordinate(tag, "X"), coordinate(tag, "Y"), coordinate(tag, "Z"));
    }

    private static int coordinate(CompoundTag tag, String key) {
        return tag.tags.get(key) instanceof IntTag i ? i.value() : 0;
    }
}
