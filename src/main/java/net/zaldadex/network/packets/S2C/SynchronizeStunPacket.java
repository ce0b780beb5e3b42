/*
 * Payload record carrying one boolean. field_48547 is mapped through the constructor and the
 * isStunned accessor, and method_56430 then retypes the codec to class_9129.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeStunPacket(boolean isStunned) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeStunPacket> PACKET_ID =
        new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "stun_sync"));
    public static final class_9139<class_9129, SynchronizeStunPacket> PACKET_CODEC =
        class_9135.field_48547.method_56432(
            SynchronizeStunPacket::new,
            SynchronizeStunPacket::isStunned
        ).method_56430();

    /**
     * Returns the shared static id, not a new one per packet, so every instance of this record
     * reports the same id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return PACKET_ID; }
}
