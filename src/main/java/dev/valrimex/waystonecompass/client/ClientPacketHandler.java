/*
 * Client-side entry point that turns a received waystone list into an open picker screen.
 */
package dev.valrimex.waystonecompass.client;

import dev.valrimex.waystonecompass.network.ClientboundWaystoneListPacket;

import net.minecraft.client.Minecraft;

/**
 * Client-only packet handling, kept apart from the packet classes.
 */
public final class ClientPacketHandler {

    private ClientPacketHandler() {}

    /**
     * Called only through ClientboundWaystoneListPacket.handle on the client; the screen keeps the
     * packet's hand, so its later bind packet names that same hand.
     */
    public static void openWaystoneList(ClientboundWaystoneListPacket packet) {
        Minecraft.m_91087_().m_91152_(
                new WaystoneListScreen(packet.getHand(), packet.getEntries()));
    }
}
