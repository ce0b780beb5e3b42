// Stand-in for Fabric API's ServerPlayNetworking: server-side send and receive of custom payloads (see impl Loopback).
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.Loopback;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() { }

    /** Fails if the id has no play C2S codec; returns false if the id already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().get(type) == null)
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for play C2S");
        return Loopback.SERVER_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) { Loopback.sendToClient(player, payload); }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) { }
}
