/*
 * Sends one int colour under the key "color" by wrapping a one-field Codec through
 * class_9135.method_56368. The other single-value packets instead map a class_9135 field directly.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeGlowingColorPacket(int color) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeGlowingColorPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "glowing_color_sync"));

    /**
     * The constructor is passed straight to apply, so decoding needs no extra step. The int is
     * carried as it is, without being unpacked into channels.
     */
    private static final Codec<SynchronizeGlowingColorPacket> CODEC =
            RecordCodecBuilder.create(instance ->
                    instance.group(
                            Codec.INT.fieldOf("color").forGetter(packet -> packet.color)
                    ).apply(instance, SynchronizeGlowingColorPacket::new)
            );

    public static final class_9139<ByteBuf, SynchronizeGlowingColorPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
