/*
 * Payload record carrying one class_2487 value under a fixed id. PACKET_CODEC is built by mapping
 * field_48556 through the record's constructor and NbtListContainer accessor, so encoding writes
 * that one value and decoding wraps what was read in a new record.
 */
package net.zaldadex.network.packets.S2C;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeQuestListPacket(class_2487 NbtListContainer) implements class_8710 {

    public static final String NBTListContainerName = "QUEST_LIST_CONTAINER";
    public static final class_8710.class_9154<SynchronizeQuestListPacket> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "sync_quest_list"));

    /**
     * This codec stays typed to ByteBuf with no method_56430 step, unlike the rank, stun and XP
     * records, which end with method_56430 and are typed to class_9129.
     */
    public static final class_9139<ByteBuf, SynchronizeQuestListPacket> PACKET_CODEC =
            class_9135.field_48556.method_56432(
                    SynchronizeQuestListPacket::new,
                    SynchronizeQuestListPacket::NbtListContainer
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
