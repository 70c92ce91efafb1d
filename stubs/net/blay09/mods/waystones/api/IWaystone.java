// Stand-in for the Waystones mod's IWaystone.
package net.blay09.mods.waystones.api;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public interface IWaystone {

    BlockPos getPos();

    ResourceKey<Level> getDimension();

    ResourceLocation getWaystoneType();

    String getName();
}
