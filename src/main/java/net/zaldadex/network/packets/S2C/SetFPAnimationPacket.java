/*
 * Carries a single animation name string. The network codec maps the string codec onto the record:
 * decoding passes the string to the constructor, and encoding reads animationName back out.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetFPAnimationPacket(String animationName) implements class_8710 {
    public static final class_9154<SetFPAnimationPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_fp_animation"));
    public static final class_9139<class_9129, SetFPAnimationPacket> PACKET_CODEC = class_9135.field_48554.method_56432(SetFPAnimationPacket::new, SetFPAnimationPacket::animationName).method_56430();

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }

}
