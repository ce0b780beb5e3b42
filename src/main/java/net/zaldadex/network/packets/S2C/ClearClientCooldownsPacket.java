/*
 * Defines a network payload with no fields, so its identity is its only content. Receivers tell it
 * apart by PACKET_ID alone, and its codec moves no bytes.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClearClientCooldownsPacket() implements class_8710  {
    public static final class_9154<ClearClientCooldownsPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "clear_client_cooldowns"));
    /**
     * The encoder writes nothing and the decoder ignores the buffer, returning a new empty record.
     */
    public static final class_9139<class_9129, ClearClientCooldownsPacket> PACKET_CODEC = class_9139.method_56438((ClearClientCooldownsPacket packet, class_9129 buffer) -> {}, buf -> new ClearClientCooldownsPacket());

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
