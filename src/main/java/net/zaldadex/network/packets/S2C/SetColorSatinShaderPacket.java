/*
 * Describes a tinted shader effect made of the effect itself, a transitionColor flag, three int
 * colors, duration1, duration2, totalDuration and a float tintStrength. The enum travels as its
 * ordinal and is restored with ShaderEffect.fromOrdinal, so both ends depend on the same constant
 * order. All nine fields are declared once in the record Codec, which is then adapted into the
 * network codec.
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

public record SetColorSatinShaderPacket(SatinUtil.ShaderEffect shaderEffect, boolean transitionColor,
                                                    int color1,int color2,int color3,int duration1,int duration2,int totalDuration,float tintStrength) implements class_8710  {
    public static final class_9154<SetColorSatinShaderPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_color_satin_shader"));
    /**
     * Field order in group must match the lambda parameters in apply, because the values are
     * passed by position. Swapping two int entries here would silently swap those values in the
     * decoded record.
     */
    private static final Codec<SetColorSatinShaderPacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("shaderEffect").forGetter(packet -> packet.shaderEffect.ordinal()),
                    Codec.BOOL.fieldOf("transitionColor").forGetter(packet -> packet.transitionColor),
                    Codec.INT.fieldOf("color1").forGetter(packet -> packet.color1),
                    Codec.INT.fieldOf("color2").forGetter(packet -> packet.color2),
                    Codec.INT.fieldOf("color3").forGetter(packet -> packet.color3),
                    Codec.INT.fieldOf("duration1").forGetter(packet -> packet.duration1),
                    Codec.INT.fieldOf("duration2").forGetter(packet -> packet.duration2),
                    Codec.INT.fieldOf("totalDuration").forGetter(packet -> packet.totalDuration),
                    Codec.FLOAT.fieldOf("tintStrength").forGetter(packet -> packet.tintStrength)

            ).apply(instance, (shaderEffect,
                               transitionColor,
                               color1,
                               color2,
                               color3,
                               duration1,
                               duration2,
                               totalDuration,
                               tintStrength) -> {
                // Converts the ordinal back to the enum before calling the canonical constructor
                // with all nine values.
                SatinUtil.ShaderEffect effect = SatinUtil.ShaderEffect.fromOrdinal(shaderEffect);
                return new SetColorSatinShaderPacket(effect,transitionColor,color1,color2,color3,duration1,duration2,totalDuration,tintStrength);

            }));

    /**
     * Wraps the named-field Codec so that one definition serves network encoding.
     */
    public static final class_9139<ByteBuf, SetColorSatinShaderPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
