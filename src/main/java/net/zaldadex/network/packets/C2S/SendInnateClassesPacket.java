/*
 * Carries a list of class name strings in a record identified by "projectjjk" and
 * "send_innate_classes". A single-field DFU codec defines the list, and the public stream codec is
 * built from it.
 */
package net.zaldadex.network.packets.C2S;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SendInnateClassesPacket(List<String> classes) implements class_8710 {
    public static final class_8710.class_9154<SendInnateClassesPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","send_innate_classes"));

    /**
     * Codec.list keeps element order and accepts an empty list. The getter reads the component
     * directly rather than through the accessor, which gives the same value.
     */
    private static final Codec<SendInnateClassesPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(Codec.STRING).fieldOf("classes").forGetter(packet -> packet.classes)
    ).apply(instance, SendInnateClassesPacket::new));

    /**
     * Derived from CODEC, so the "classes" field definition is shared by both codecs.
     */
    public static final class_9139<ByteBuf, SendInnateClassesPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479(){
        return PACKET_ID;
    }
}
