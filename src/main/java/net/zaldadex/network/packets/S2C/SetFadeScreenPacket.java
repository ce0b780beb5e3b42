/*
 * A payload holding one boolean, shouldFade. The boolean network codec is mapped onto the record,
 * using the constructor for decoding and the accessor for encoding, and no other state travels
 * with it.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetFadeScreenPacket(boolean shouldFade) implements class_8710  {
    public static final class_9154<SetFadeScreenPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_fade_screen"));
    public static final class_9139<class_9129, SetFadeScreenPacket> PACKET_CODEC = class_9135.field_48547.method_56432(SetFadeScreenPacket::new, SetFadeScreenPacket::shouldFade).method_56430();

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
