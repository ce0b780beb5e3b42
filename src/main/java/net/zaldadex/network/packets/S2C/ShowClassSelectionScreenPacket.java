/*
 * A payload with no fields, so its arrival alone carries the meaning. The record has no
 * components, and its codec neither writes nor reads anything from the buffer, only building a new
 * instance on decode.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ShowClassSelectionScreenPacket(

) implements class_8710 {
    public static final class_9154<ShowClassSelectionScreenPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "show_class_selection_screen"));
    public static final class_9139<class_9129, ShowClassSelectionScreenPacket> PACKET_CODEC = class_9139.method_56438((ShowClassSelectionScreenPacket packet, class_9129 buffer) -> {}, buf -> new ShowClassSelectionScreenPacket());

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
