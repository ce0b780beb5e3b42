/*
 * Defines an empty record identified by "projectjjk" and "get_innate_classes". It works as a bare
 * request: only its arrival carries meaning.
 */
package net.zaldadex.network.packets.C2S;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GetInnateClassesPacket() implements class_8710 {
    public static final class_8710.class_9154<GetInnateClassesPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","get_innate_classes"));

    // Carries no data: nothing is written, a fresh instance is read
    public static final class_9139<class_9129, GetInnateClassesPacket> PACKET_CODEC = class_9139.method_56438((packet, buffer) -> {}, buf -> new GetInnateClassesPacket());

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
