/*
 * Sends one int, timeout, as its own payload, separate from the two regeneration-rate packets.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeCERegenerationTimeoutPacket(int timeout) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeCERegenerationTimeoutPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "ce_regen_timeout_sync"));
    /**
     * Built like the other single-int packets: method_56432 pairs the constructor and timeout()
     * with class_9135.field_48550. No range is enforced, so zero or negative values pass through
     * unchanged.
     */
    public static final class_9139<class_9129, SynchronizeCERegenerationTimeoutPacket> PACKET_CODEC =
            class_9135.field_48550.method_56432(SynchronizeCERegenerationTimeoutPacket::new, SynchronizeCERegenerationTimeoutPacket::timeout).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
