// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): hands outgoing packets to a pluggable sink.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_3244 {
    /** Receives every packet sent to a player; the host (in-process client) sets it. Default: dropped. */
    public static BiConsumer<class_3222, class_2596<?>> PACKET_SINK = (p, packet) -> { };
    public final class_3222 field_14140; // player
    private boolean disconnected;

    public class_3244(class_3222 player) { this.field_14140 = player; player.field_13987 = this; }
    public void method_14364(class_2596<?> packet) { if (!disconnected) PACKET_SINK.accept(field_14140, packet); } // sendPacket
    public void disconnect() { disconnected = true; }
    public boolean isDisconnected() { return disconnected; }
}
