// Stand-in for Fabric API's ClientPlayNetworking: client-side send and receive of custom payloads (see impl Loopback).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() { }

    /** Fails if the id has no play S2C codec; returns false if the id already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playS2C().get(type) == null)
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for play S2C");
        return Loopback.CLIENT_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) { Loopback.sendToServer(payload); }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) { }
}
