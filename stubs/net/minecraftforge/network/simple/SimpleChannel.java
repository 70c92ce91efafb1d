// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    /** The server player that the host connected the client as. */
    public static ServerPlayer connectedAs;

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /**
     * Index is ignored; each message is keyed by its exact class.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /**
     * Ignores the target; the handler runs here at once with a null sender.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliver(message, null);
    }

    /**
     * Handles in this call with connectedAs as sender; no network.
     */
    public <M> void sendToServer(M message) {
        deliver(message, connectedAs);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        type.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        type.handler().accept(type.decoder().apply(buf), () -> context);
    }
}
