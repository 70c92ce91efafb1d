/*
 * Carries a hand and a list of waystone entries from server to client, where handling opens the
 * picker screen. encode and decode must keep the same field order: hand, entry count, then
 * position, discovered flag and name per entry. handle runs on the receiving side and passes the
 * decoded packet to ClientPacketHandler only on the client.
 */
package dev.valrimex.waystonecompass.network;

import dev.valrimex.waystonecompass.client.ClientPacketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: the list of waystones to present in the client-side picker screen. */
public class ClientboundWaystoneListPacket {

    /** A single selectable waystone row. */
    public record Entry(BlockPos pos, boolean discovered, String name) {}

    private final InteractionHand hand;
    private final List<Entry> entries;

    public ClientboundWaystoneListPacket(InteractionHand hand, List<Entry> entries) {
        this.hand = hand;
        // The list is stored as passed, and getEntries returns that same reference.
        this.entries = entries;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public static void encode(ClientboundWaystoneListPacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.hand);
        // The count comes first so decode knows how many entries to read; an empty list writes
        // only the hand and a zero.
        buf.m_130130_(packet.entries.size());
        for (Entry e : packet.entries) {
            buf.m_130064_(e.pos());
            buf.writeBoolean(e.discovered());
            buf.m_130070_(e.name());
        }
    }

    public static ClientboundWaystoneListPacket decode(FriendlyByteBuf buf) {
        InteractionHand hand = buf.m_130066_(InteractionHand.class);
        int size = buf.m_130242_();
        List<Entry> entries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates constructor arguments left to right, so the reads follow the write
            // order: position, then flag, then name.
            entries.add(new Entry(buf.m_130135_(), buf.readBoolean(), buf.m_130277_()));
        }
        return new ClientboundWaystoneListPacket(hand, entries);
    }

    /** Opens the picker screen on the client through the client-only handler. */
    public static void handle(ClientboundWaystoneListPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers opening the screen to the main thread; the nested supplier keeps
        // ClientPacketHandler from being referenced unless running on the client.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.openWaystoneList(packet)));
        ctx.get().setPacketHandled(true);
    }
}
