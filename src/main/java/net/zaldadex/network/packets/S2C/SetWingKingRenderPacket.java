/*
 * Pairs a UUID with a toRender flag. The UUID is serialized as its string form and parsed back
 * with UUID.fromString, while the boolean passes through unchanged.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetWingKingRenderPacket(UUID uuid, boolean toRender) implements class_8710 {
    public static final class_9154<SetWingKingRenderPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_wing_king_render"));
    private static final Codec<SetWingKingRenderPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("uuid").forGetter(packet -> packet.uuid.toString()),
            Codec.BOOL.fieldOf("toRender").forGetter(SetWingKingRenderPacket::toRender)
    ).apply(instance, (uuidString, toRender) -> {
        // UUID.fromString throws IllegalArgumentException on a malformed string, so decoding fails
        // instead of producing a record.
        UUID uuid = UUID.fromString(uuidString);
        return new SetWingKingRenderPacket(uuid, toRender);
    }));

    public static final class_9139<ByteBuf, SetWingKingRenderPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
