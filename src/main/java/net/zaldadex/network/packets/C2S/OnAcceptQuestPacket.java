/*
 * Carries one int, questMerchantID, in a record identified by the strings "projectjjk" and
 * "on_accept_quest".
 */
package net.zaldadex.network.packets.C2S;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OnAcceptQuestPacket(int questMerchantID) implements class_8710 {
    public static final class_8710.class_9154<OnAcceptQuestPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","on_accept_quest"));

    /**
     * The constructor builds the record from the decoded int and the accessor supplies it for
     * encoding, so the record holds exactly the one value read or written, with no range check.
     */
    public static final class_9139<ByteBuf, OnAcceptQuestPacket> PACKET_CODEC = class_9135.field_48550.method_56432(OnAcceptQuestPacket::new, OnAcceptQuestPacket::questMerchantID);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
