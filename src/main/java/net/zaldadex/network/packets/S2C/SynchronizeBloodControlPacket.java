/*
 * Sends one string, controlType, as a payload, with no check that limits it to particular values.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeBloodControlPacket(String controlType) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeBloodControlPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "sync_blood_control_type"));
    /**
     * method_56432 maps class_9135.field_48554 in both directions, building the record from a read
     * string and writing controlType() back out.
     */
    public static final class_9139<class_9129, SynchronizeBloodControlPacket> PACKET_CODEC =
            class_9135.field_48554.method_56432(SynchronizeBloodControlPacket::new, SynchronizeBloodControlPacket::controlType).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
