// Stand-in for Fabric API's networking internals: an in-process loopback between the integrated server and the
// client. Each payload is encoded with the codec registered for its id and direction into a RegistryByteBuf,
// queued, and decoded and handed to that side's receiver when the host calls deliverToServer/deliverToClient.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Loopback {
    /** The one player whose client is connected; the host sets it on join (null: not connected). */
    public static volatile class_3222 connectedPlayer;
    /** Registries given to each RegistryByteBuf; the host may set it. */
    public static volatile class_5455 registryManager;

    public static final Map<class_8710.class_9154<?>, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new ConcurrentHashMap<>();
    public static final Map<class_8710.class_9154<?>, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new ConcurrentHashMap<>();

    private record Packet(class_8710.class_9154<?> id, byte[] data, class_3222 player) { }

    private static final Queue<Packet> TO_SERVER = new ConcurrentLinkedQueue<>();
    private static final Queue<Packet> TO_CLIENT = new ConcurrentLinkedQueue<>();

    private Loopback() { }

    public static void sendToClient(class_3222 player, class_8710 payload) {
        TO_CLIENT.add(encode(PayloadTypeRegistry.playS2C(), payload, player));
    }

    public static void sendToServer(class_8710 payload) {
        class_3222 player = connectedPlayer;
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        TO_SERVER.add(encode(PayloadTypeRegistry.playC2S(), payload, player));
    }

    /** Server thread, once per tick: decodes the queued client packets and calls their server receivers. Returns how many ran. */
    public static int deliverToServer(MinecraftServer server) {
        int n = 0;
        for (Packet p; (p = TO_SERVER.poll()) != null; ) {
            ServerPlayNetworking.PlayPayloadHandler handler = SERVER_RECEIVERS.get(p.id);
            if (handler == null) continue;
            handler.receive(decode(PayloadTypeRegistry.playC2S(), p), new ServerPlayNetworking.Context(server, p.player));
            n++;
        }
        return n;
    }

    /** Client thread, once per tick: decodes the queued server packets for the connected player and calls their client receivers. */
    public static int deliverToClient(class_310 client) {
        int n = 0;
        for (Packet p; (p = TO_CLIENT.poll()) != null; ) {
            ClientPlayNetworking.PlayPayloadHandler handler = CLIENT_RECEIVERS.get(p.id);
            if (handler == null || connectedPlayer != null && p.player != connectedPlayer) continue;
            handler.receive(decode(PayloadTypeRegistry.playS2C(), p), new ClientPlayNetworking.Context(client, client.field_1724));
            n++;
        }
        return n;
    }

    /** Drops every queued packet (on disconnect). */
    public static void clear() {
        TO_SERVER.clear();
        TO_CLIENT.clear();
    }

    private static Packet encode(PayloadTypeRegistry<class_9129> registry, class_8710 payload, class_3222 player) {
        class_8710.class_9154<?> id = payload.method_56479();
        class_9139 codec = registry.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered for " + registry);
        class_9129 buf = new class_9129(Unpooled.buffer(), registryManager);
        codec.encode(buf, payload);
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        return new Packet(id, data, player);
    }

    private static class_8710 decode(PayloadTypeRegistry<class_9129> registry, Packet p) {
        class_9139 codec = registry.get(p.id);
        class_9129 buf = new class_9129(Unpooled.wrappedBuffer(p.data), registryManager);
        class_8710 payload = (class_8710) codec.decode(buf);
        if (buf.readableBytes() > 0)
            throw new IllegalStateException("Payload " + p.id + " left " + buf.readableBytes() + " bytes unread");
        return payload;
    }
}
