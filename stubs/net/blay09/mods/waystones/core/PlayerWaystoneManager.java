// Stand-in for the Waystones mod's PlayerWaystoneManager.
package net.blay09.mods.waystones.core;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.blay09.mods.waystones.api.IWaystone;
import net.minecraft.world.entity.player.Player;

public final class PlayerWaystoneManager {

    private static final Map<Player, Set<IWaystone>> ACTIVATED = new WeakHashMap<>();

    private PlayerWaystoneManager() {}

    public static boolean isWaystoneActivated(Player player, IWaystone waystone) {
        return ACTIVATED.getOrDefault(player, Set.of()).contains(waystone);
    }

    public static void activateWaystone(Player player, IWaystone waystone) {
        ACTIVATED.computeIfAbsent(player, p -> new HashSet<>()).add(waystone);
    }
}
