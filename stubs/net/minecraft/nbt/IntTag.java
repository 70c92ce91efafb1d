// Stand-in for Minecraft's IntTag (and ByteTag).
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {}
