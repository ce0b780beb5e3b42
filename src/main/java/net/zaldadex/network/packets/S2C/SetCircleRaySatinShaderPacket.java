/*
 * Bundles a shader effect, a duration and three int colors into one payload. The enum is sent as
 * its ordinal and rebuilt with ShaderEffect.fromOrdinal on decode, so the sender and receiver must
 * share the same enum constant order. The record Codec defines the five fields, and the network
 * codec wraps it.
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

public record SetCircleRaySatinShaderPacket(SatinUtil.ShaderEffect shaderEffect, int duration,
                                            int circleColor,int innerCircleColor,int innerLightColor) implements class_8710  {
    public static final class_9154<SetCircleRaySatinShaderPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_circle_ray_satin_shader"));

    /**
     * Every component is encoded as an int, with shaderEffect replaced by its ordinal; the third
     * declared constant, for example, is sent as 2.
     */
    private static final Codec<SetCircleRaySatinShaderPacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("shaderEffect").forGetter(packet -> packet.shaderEffect.ordinal()),
                    Codec.INT.fieldOf("duration").forGetter(packet -> packet.duration),
                    Codec.INT.fieldOf("circleColor").forGetter(packet -> packet.circleColor),
                    Codec.INT.fieldOf("innerCircleColor").forGetter(packet -> packet.innerCircleColor),
                    Codec.INT.fieldOf("innerLightColor").forGetter(packet -> packet.innerLightColor)

            ).apply(instance, (shaderEffect,
                               duration,
                               circleColor,
                               innerCircleColor,
                               innerLightColor) -> {
                // Turns the decoded ordinal back into the enum. Reordering the ShaderEffect
                // constants would change which effect a given number maps to.
                SatinUtil.ShaderEffect effect = SatinUtil.ShaderEffect.fromOrdinal(shaderEffect);
                return new SetCircleRaySatinShaderPacket(effect, duration, circleColor, innerCircleColor, innerLightColor);

            }));

    public static final class_9139<ByteBuf, SetCircleRaySatinShaderPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
