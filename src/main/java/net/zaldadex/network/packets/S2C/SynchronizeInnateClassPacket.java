/*
 * Sends one string, classID, through a single-field Codec wrapped by class_9135.method_56368.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeInnateClassPacket(String classID) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeInnateClassPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "innate_class_sync"));

    private static final Codec<SynchronizeInnateClassPacket> CODEC =
            RecordCodecBuilder.create(instance ->
                    instance.group(
                            Codec.STRING.fieldOf("ability_id").forGetter(SynchronizeInnateClassPacket::classID)
                    ).apply(instance, SynchronizeInnateClassPacket::new)
            );

    public static final class_9139<ByteBuf, SynchronizeInnateClassPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
