// Stand-in for the Waystones mod's WaystoneManager.
package net.blay09.mods.waystones.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Stream;

import net.blay09.mods.waystones.api.IWaystone;
import net.minecraft.server.MinecraftServer;

public class WaystoneManager {

    private static final Map<MinecraftServer, WaystoneManager> MANAGERS = new WeakHashMap<>();

    private final List<IWaystone> waystones = new ArrayList<>();

    public static WaystoneManager get(MinecraftServer server) {
        return MANAGERS.computeIfAbsent(server, s -> new WaystoneManager());
    }

    public Stream<IWaystone> getWaystones() {
        return waystones.stream();
    }

    public void addWaystone(IWaystone waystone) {
        waystones.add(waystone);
    }
}
