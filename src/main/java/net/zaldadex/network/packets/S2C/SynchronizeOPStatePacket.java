/*
 * Sends one boolean, state, as a payload. Its codec matches the overlay-state packet's, and only
 * PACKET_ID and the record type tell the two apart.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeOPStatePacket(boolean state) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeOPStatePacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "op_state_sync"));
    /**
     * method_56432 maps class_9135.field_48547 through the constructor on read and state() on
     * write.
     */
    public static final class_9139<class_9129, SynchronizeOPStatePacket> PACKET_CODEC =
            class_9135.field_48547.method_56432(SynchronizeOPStatePacket::new, SynchronizeOPStatePacket::state).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
