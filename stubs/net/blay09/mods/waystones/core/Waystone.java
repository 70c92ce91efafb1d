// Stand-in for the Waystones mod's Waystone.
package net.blay09.mods.waystones.core;

import net.blay09.mods.waystones.api.IWaystone;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public record Waystone(BlockPos getPos, ResourceKey<Level> getDimension, ResourceLocation getWaystoneType,
                       String getName) implements IWaystone {}
