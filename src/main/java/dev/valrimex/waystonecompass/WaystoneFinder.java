/*
 * Finds Waystones-mod waystones through reflection and binds the held compass stack to one of
 * them. resolve looks up the mod's classes and methods once and caches them in static fields.
 * collect uses them to list every waystone of the plain type in the player's current dimension,
 * with its position, whether the player activated it, and a display name. Three entry points share
 * collect: nearest-undiscovered binding, sending the full list to the client, and binding to a
 * position the client chose. bind writes the choice into the stack's tag, and errors go to the
 * action bar.
 */
package dev.valrimex.waystonecompass;

import dev.valrimex.waystonecompass.network.ClientboundWaystoneListPacket;
import dev.valrimex.waystonecompass.network.NetworkHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

/** Reflective Waystones API resolution and the server-side finder. */
public final class WaystoneFinder {

    private static final ResourceLocation WAYSTONE_TYPE = new ResourceLocation("waystones", "waystone");

    /**
     * Set after the first attempt, whether it succeeded or not. From then on, a non-null
     * managerGet is the only success signal.
     */
    private static boolean resolved;
    private static Method managerGet;
    private static Method managerWaystones;
    private static Method isActivated;
    private static Method wsGetPos;
    private static Method wsGetDimension;
    private static Method wsGetType;
    private static Method wsGetName;

    private WaystoneFinder() {}

    private static boolean resolve() {
        if (resolved) {
            return managerGet != null;
        }

        // The flag is set before the lookup so that a failed resolution is not retried on every
        // call.
        resolved = true;
        try {
            Class<?> managerClass = Class.forName("net.blay09.mods.waystones.core.WaystoneManager");
            Class<?> playerManagerClass = Class.forName("net.blay09.mods.waystones.core.PlayerWaystoneManager");
            Class<?> waystoneClass = Class.forName("net.blay09.mods.waystones.api.IWaystone");

            managerGet = managerClass.getMethod("get", MinecraftServer.class);
            managerWaystones = managerClass.getMethod("getWaystones");

            isActivated = playerManagerClass.getMethod("isWaystoneActivated", Player.class, waystoneClass);

            wsGetPos = waystoneClass.getMethod("getPos");
            wsGetDimension = waystoneClass.getMethod("getDimension");
            wsGetType = waystoneClass.getMethod("getWaystoneType");
            wsGetName = waystoneClass.getMethod("getName");
        } catch (Exception e) {
            // Any missing class or method lands here. The Method fields assigned before the
            // failure stay set, but callers only check managerGet.
            managerGet = null;
        }

        return managerGet != null;
    }

    /**
     * Snapshot of one waystone, taken while collecting. The name already has the unnamed fallback
     * applied.
     */
    private record Found(BlockPos pos, boolean discovered, String name) {}

    @SuppressWarnings("unchecked")
    private static List<Found> collect(ServerPlayer player) {
        // A null return means the API is unavailable or the lookup threw. An empty list means no
        // waystones matched. Callers report these two cases differently.
        if (!resolve()) {
            return null;
        }

        try {
            // managerGet and isActivated are invoked with a null receiver, so they only work as
            // static methods. Anything else throws, and the catch below handles it.
            Object manager = managerGet.invoke(null, player.m_284548_().m_7654_());
            Stream<Object> waystones = (Stream<Object>) managerWaystones.invoke(manager);
            ResourceKey<Level> dimension = player.m_9236_().m_46472_();

            List<Found> found = new ArrayList<>();
            // toList consumes the stream once, before the filtering starts.
            for (Object waystone : waystones.toList()) {
                if (!WAYSTONE_TYPE.equals(wsGetType.invoke(waystone))) {
                    continue;
                }
                // Waystones in other dimensions are skipped, so every distance is measured within
                // one dimension.
                if (!dimension.equals(wsGetDimension.invoke(waystone))) {
                    continue;
                }
                BlockPos pos = (BlockPos) wsGetPos.invoke(waystone);
                boolean discovered = (boolean) isActivated.invoke(null, player, waystone);
                String name = String.valueOf(wsGetName.invoke(waystone));
                // String.valueOf turns a null name into the text "null", so both that text and an
                // empty name get the unnamed fallback.
                if (name.isEmpty() || "null".equals(name)) {
                    name = Component.m_237115_("waystonecompass.unnamed").getString();
                }
                found.add(new Found(pos, discovered, name));
            }
            return found;
        } catch (Exception e) {
            // The caller then sees null and sends its own waystones_missing message to the same
            // action bar.
            actionBar(player, Component.m_237113_("Waystone lookup failed: " + e).m_130940_(ChatFormatting.RED));
            return null;
        }
    }

    // ------------------------------------------------------------------
    // Binding
    // ------------------------------------------------------------------

    /** Plain right-click: bind to the nearest undiscovered waystone. */
    public static void bindToNearestUndiscovered(ServerPlayer player, ItemStack stack) {
        List<Found> found = collect(player);
        if (found == null) {
            actionBar(player, Component.m_237115_("waystonecompass.waystones_missing").m_130940_(ChatFormatting.RED));
            return;
        }
        if (found.isEmpty()) {
            actionBar(player, Component.m_237115_("waystonecompass.no_waystones").m_130940_(ChatFormatting.RED));
            return;
        }

        // Strict < keeps the first of two equally distant candidates. For example, undiscovered
        // waystones at squared distances 400 and 100 give 100, which is reported as
        // round(sqrt(100)) = 10 blocks.
        Found nearest = null;
        double nearestDistSq = Double.MAX_VALUE;
        for (Found candidate : found) {
            if (candidate.discovered()) {
                continue;
            }
            double distSq = candidate.pos().m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            if (distSq < nearestDistSq) {
                nearestDistSq = distSq;
                nearest = candidate;
            }
        }

        // Reached when every collected waystone is already discovered.
        if (nearest == null) {
            actionBar(player, Component.m_237115_("waystonecompass.no_undiscovered").m_130940_(ChatFormatting.RED));
            return;
        }

        bind(player, stack, nearest, Math.round(Math.sqrt(nearestDistSq)));
    }

    /** Shift-use: tell the client to show the full list. Nothing is consumed here. */
    public static void sendWaystoneList(ServerPlayer player, InteractionHand hand) {
        List<Found> found = collect(player);
        if (found == null) {
            actionBar(player, Component.m_237115_("waystonecompass.waystones_missing").m_130940_(ChatFormatting.RED));
            return;
        }
        if (found.isEmpty()) {
            actionBar(player, Component.m_237115_("waystonecompass.no_waystones").m_130940_(ChatFormatting.RED));
            return;
        }

        // Undiscovered names never leave the server.
        List<ClientboundWaystoneListPacket.Entry> entries = new ArrayList<>(found.size());
        for (Found candidate : found) {
            // Positions and discovered flags are sent for every entry. Only the name is replaced,
            // with an empty string for undiscovered ones.
            entries.add(new ClientboundWaystoneListPacket.Entry(
                    candidate.pos(), candidate.discovered(),
                    candidate.discovered() ? candidate.name() : ""));
        }

        // The packet goes only to this player, and the hand is passed along with the entries.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new ClientboundWaystoneListPacket(hand, entries));
    }

    /** Server-side resolution of the list packet's chosen position. */
    public static void bindToPos(ServerPlayer player, ItemStack stack, BlockPos pos) {
        // The list is re-collected rather than trusting the client, so only a waystone that
        // currently passes collect's filters can be bound. An empty list falls through to
        // invalid_target.
        List<Found> found = collect(player);
        if (found == null) {
            actionBar(player, Component.m_237115_("waystonecompass.waystones_missing").m_130940_(ChatFormatting.RED));
            return;
        }

        for (Found candidate : found) {
            // The first waystone whose position equals the requested one is bound.
            if (candidate.pos().equals(pos)) {
                long distance = Math.round(Math.sqrt(
                        candidate.pos().m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_())));
                bind(player, stack, candidate, distance);
                return;
            }
        }

        actionBar(player, Component.m_237115_("waystonecompass.invalid_target").m_130940_(ChatFormatting.RED));
    }

    /**
     * Overwrites the position, discovered flag and name tags on the stack. The dimension comes
     * from the player's current level, which matches the target because collect filtered by it.
     */
    private static void bind(ServerPlayer player, ItemStack stack, Found target, long distance) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128365_(WaystoneCompassItem.TAG_POS, NbtUtils.m_129224_(target.pos()));
        // If encoding the dimension key yields no result, any previous dimension tag is left
        // unchanged.
        Level.f_46427_.encodeStart(NbtOps.f_128958_, player.m_9236_().m_46472_())
                .result()
                .ifPresent(dim -> tag.m_128365_(WaystoneCompassItem.TAG_DIMENSION, dim));

        tag.m_128379_(WaystoneCompassItem.TAG_DISCOVERED, target.discovered());
        if (target.discovered()) {
            tag.m_128359_(WaystoneCompassItem.TAG_NAME, target.name());
        } else {
            // Removing the name keeps a name from an earlier discovered binding from lingering on
            // an undiscovered target.
            tag.m_128473_(WaystoneCompassItem.TAG_NAME);
        }

        Component label = target.discovered()
                ? Component.m_237113_(target.name()).m_130940_(ChatFormatting.AQUA)
                : Component.m_237115_("waystonecompass.undiscovered").m_130940_(ChatFormatting.GOLD);

        Config.BindMessage mode;
        try {
            mode = Config.CLIENT.bindMessage.get();
        } catch (IllegalStateException e) {
            // A dedicated server never loads the client config.
            mode = Config.BindMessage.NONE;
        }
        // The arguments are the label, the rounded distance and the x, y, z coordinates, all as
        // strings. ACTIONBAR passes true, and the other non-NONE modes pass false.
        if (mode != Config.BindMessage.NONE) {
            Component msg = Component.m_237110_("waystonecompass.bound",
                    label,
                    String.valueOf(distance),
                    String.valueOf(target.pos().m_123341_()),
                    String.valueOf(target.pos().m_123342_()),
                    String.valueOf(target.pos().m_123343_()));
            player.m_5661_(msg, mode == Config.BindMessage.ACTIONBAR);
        }
        // NONE: silent.
    }

    /**
     * The true flag sends the message to the action bar rather than to chat.
     */
    private static void actionBar(ServerPlayer player, Component message) {
        player.m_5661_(message, true);
    }
}
