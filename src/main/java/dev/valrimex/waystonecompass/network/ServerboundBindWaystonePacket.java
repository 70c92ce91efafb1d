/*
 * Carries a hand and a block position from client to server when the player picks a waystone.
 * handle rechecks the named hand on the server and only then asks WaystoneFinder.bindToPos to
 * rebind the stack held there. Encoding writes the hand, then the position, and decoding reads
 * them back in that order.
 */
package dev.valrimex.waystonecompass.network;

import dev.valrimex.waystonecompass.WaystoneCompassItem;
import dev.valrimex.waystonecompass.WaystoneFinder;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Client → server: the player picked a waystone; bind the held compass to that exact waystone. */
public class ServerboundBindWaystonePacket {

    private final InteractionHand hand;
    private final BlockPos pos;

    public ServerboundBindWaystonePacket(InteractionHand hand, BlockPos pos) {
        this.hand = hand;
        this.pos = pos;
    }

    public static void encode(ServerboundBindWaystonePacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.hand);
        buf.m_130064_(packet.pos);
    }

    public static ServerboundBindWaystonePacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the hand is read before the position, matching
        // encode.
        return new ServerboundBindWaystonePacket(buf.m_130066_(InteractionHand.class), buf.m_130135_());
    }

    public static void handle(ServerboundBindWaystonePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Work runs later on the main thread; a null sender leaves the packet handled but
            // without effect.
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            ItemStack stack = player.m_21120_(packet.hand);
            // The item is rechecked on arrival, so a packet for a hand that no longer holds a
            // compass changes nothing.
            if (stack.m_41720_() instanceof WaystoneCompassItem) {
                WaystoneFinder.bindToPos(player, stack, packet.pos);
            }
        });
        // Marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
