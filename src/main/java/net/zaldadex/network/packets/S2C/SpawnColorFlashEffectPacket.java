/*
 * Carries a world position, an RGB float colour and an int age for a colour flash, flattened into
 * seven named primitive fields for the network. The private Codec splits pos and color into their
 * components on encode and builds fresh class_243 and Vector3f objects on decode. PACKET_CODEC
 * wraps that Codec through class_9135.method_56368, and method_56479 hands back PACKET_ID.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.joml.Vector3f;

public record SpawnColorFlashEffectPacket(class_243 pos, Vector3f color, int age) implements class_8710 {
    public static final class_8710.class_9154<SpawnColorFlashEffectPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "spawn_color_flash_effect"));

    /**
     * Fields are encoded and handed to the apply lambda in group order. For example, pos (1.5,
     * 64.0, -3.0), color (1, 0.5, 0) and age 20 are written as x=1.5, y=64.0, z=-3.0, r=1, g=0.5,
     * b=0, age=20.
     */
    private static final Codec<SpawnColorFlashEffectPacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.DOUBLE.fieldOf("x").forGetter(packet -> packet.pos.field_1352),
                    Codec.DOUBLE.fieldOf("y").forGetter(packet -> packet.pos.field_1351),
                    Codec.DOUBLE.fieldOf("z").forGetter(packet -> packet.pos.field_1350),
                    Codec.FLOAT.fieldOf("r").forGetter(packet -> packet.color.x),
                    Codec.FLOAT.fieldOf("g").forGetter(packet -> packet.color.y),
                    Codec.FLOAT.fieldOf("b").forGetter(packet -> packet.color.z),
                    Codec.INT.fieldOf("age").forGetter(packet -> packet.age())
            ).apply(instance,
                    (x, y, z, r, g, b, age) ->
                            new SpawnColorFlashEffectPacket(new class_243(x, y, z), new Vector3f(r, g, b), age)
            )
    );

    public static final class_9139<ByteBuf, SpawnColorFlashEffectPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
