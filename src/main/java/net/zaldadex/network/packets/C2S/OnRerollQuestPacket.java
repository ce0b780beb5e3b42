/*
 * Carries one int, questMerchantID, in a record identified by the strings "projectjjk" and
 * "on_reroll_quest".
 */
package net.zaldadex.network.packets.C2S;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OnRerollQuestPacket(int questMerchantID) implements class_8710 {
    public static final class_8710.class_9154<OnRerollQuestPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","on_reroll_quest"));

    /**
     * The constructor reference builds the record on decode and questMerchantID supplies the value
     * on encode; any int value passes through unchanged.
     */
    public static final class_9139<ByteBuf, OnRerollQuestPacket> PACKET_CODEC = class_9135.field_48550.method_56432(OnRerollQuestPacket::new, OnRerollQuestPacket::questMerchantID);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
