/*
 * A payload with no fields, so receiving it is the whole message. Its codec leaves the buffer
 * untouched, and decoding returns a new empty record.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ShowSorcererScreenPacket(

) implements class_8710 {
    public static final class_9154<ShowSorcererScreenPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "show_sorcerer_screen"));
    public static final class_9139<class_9129, ShowSorcererScreenPacket> PACKET_CODEC = class_9139.method_56438((ShowSorcererScreenPacket packet, class_9129 buffer) -> {}, buf -> new ShowSorcererScreenPacket());

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
