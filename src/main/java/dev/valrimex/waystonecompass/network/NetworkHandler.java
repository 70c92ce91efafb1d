/*
 * Creates the single mod channel and assigns message ids to the two picker packets. Both sides
 * must call register in the same order before sending, since each id is taken from the
 * registration sequence.
 */
package dev.valrimex.waystonecompass.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Registers the small mod channel used for the waystone picker UI (client↔server). */
public final class NetworkHandler {

    private static final String PROTOCOL = "1";

    /**
     * Client and server each accept only the exact string "1", so changing PROTOCOL makes sides
     * with differing values refuse each other.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("waystonecompass", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private NetworkHandler() {}

    public static void register() {
        // Ids are 0 for the list packet and 1 for the bind packet; reordering these calls changes
        // the ids on the wire.
        int id = 0;
        CHANNEL.registerMessage(id++, ClientboundWaystoneListPacket.class,
                ClientboundWaystoneListPacket::encode,
                ClientboundWaystoneListPacket::decode,
                ClientboundWaystoneListPacket::handle);
        CHANNEL.registerMessage(id++, ServerboundBindWaystonePacket.class,
                ServerboundBindWaystonePacket::encode,
                ServerboundBindWaystonePacket::decode,
                ServerboundBindWaystonePacket::handle);
    }
}
