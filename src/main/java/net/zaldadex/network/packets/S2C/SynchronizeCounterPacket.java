/*
 * Sends one boolean, counterState, as a payload with the same codec shape as the other boolean
 * packets here.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeCounterPacket(boolean counterState) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeCounterPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "counter_sync"));
    /**
     * method_56432 maps class_9135.field_48547, so a read boolean becomes a packet and
     * counterState() is the value written.
     */
    public static final class_9139<class_9129, SynchronizeCounterPacket> PACKET_CODEC =
            class_9135.field_48547.method_56432(SynchronizeCounterPacket::new, SynchronizeCounterPacket::counterState).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
