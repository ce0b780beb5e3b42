/*
 * Selects a shader effect and a duration in one payload. The effect is written as its enum ordinal
 * and read back through ShaderEffect.fromOrdinal, so both ends must list the ShaderEffect
 * constants in the same order.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.zaldadex.util.SatinUtil;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetSatinShaderPacket(SatinUtil.ShaderEffect shaderEffect, int duration) implements class_8710  {
    public static final class_9154<SetSatinShaderPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_satin_shader"));

    private static final Codec<SetSatinShaderPacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("shaderEffect").forGetter(packet -> packet.shaderEffect.ordinal()),
                    Codec.INT.fieldOf("duration").forGetter(packet -> packet.duration)

            ).apply(instance, (shaderEffect, duration) -> {
                // Restores the enum before building the record, while duration passes through
                // unchanged.
                SatinUtil.ShaderEffect effect = SatinUtil.ShaderEffect.fromOrdinal(shaderEffect);
                return new SetSatinShaderPacket(effect, duration);
            }));

    public static final class_9139<ByteBuf, SetSatinShaderPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
