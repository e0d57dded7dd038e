// Stand-in for Fabric API's client play networking: client receivers by channel id, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

    /** Sends to the integrated server, as the client's player. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_3222 player = client.field_1724 == null ? null : client.server().player(client.field_1724.method_5667());
        if (player == null) throw new IllegalStateException("Cannot send " + payload.method_56479().id() + " while not in a game");
        ServerPlayNetworking.receive(player, PayloadTypeRegistry.playC2S().transfer(payload));
    }

    /** A payload from the server, already through its codec; a channel without a receiver is dropped. */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }
}
