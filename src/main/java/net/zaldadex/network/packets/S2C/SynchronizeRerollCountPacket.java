/*
 * Payload record carrying one int reroll count. It is encoded and decoded by mapping field_48550
 * through the record's constructor and its rerollCount accessor.
 */
package net.zaldadex.network.packets.S2C;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeRerollCountPacket(int rerollCount) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeRerollCountPacket> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "sync_reroll_count"));

    /**
     * This uses the same field_48550 base as the XP record, but stays typed to ByteBuf and has no
     * method_56430 call, so its buffer type differs from that record's.
     */
    public static final class_9139<ByteBuf, SynchronizeRerollCountPacket> PACKET_CODEC =
            class_9135.field_48550.method_56432(
                    SynchronizeRerollCountPacket::new,
                    SynchronizeRerollCountPacket::rerollCount
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
