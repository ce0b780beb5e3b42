/*
 * Payload record carrying a single rank string. Its codec maps field_48554 through the constructor
 * and the rank accessor, then method_56430 retypes the result to class_9129.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeRankPacket(String rank) implements class_8710 {

    /**
     * The id is built from "projectjjk" and "rank_sync". method_56479 hands back this one static
     * instance for every packet of this type.
     */
    public static final class_8710.class_9154<SynchronizeRankPacket> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "rank_sync"));

    public static final class_9139<class_9129, SynchronizeRankPacket> PACKET_CODEC =
            class_9135.field_48554.method_56432(
                    SynchronizeRankPacket::new,
                    SynchronizeRankPacket::rank
            ).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
