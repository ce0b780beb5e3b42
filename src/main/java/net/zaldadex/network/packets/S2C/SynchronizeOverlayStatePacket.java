/*
 * Sends one boolean, state, using the same record shape and codec as the OP-state packet. The two
 * differ only in PACKET_ID and type.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeOverlayStatePacket(boolean state) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeOverlayStatePacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "overlay_state_sync"));
    /**
     * method_56432 maps class_9135.field_48547 through the constructor on read and state() on
     * write, so the boolean round-trips unchanged.
     */
    public static final class_9139<class_9129, SynchronizeOverlayStatePacket> PACKET_CODEC =
            class_9135.field_48547.method_56432(SynchronizeOverlayStatePacket::new, SynchronizeOverlayStatePacket::state).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
