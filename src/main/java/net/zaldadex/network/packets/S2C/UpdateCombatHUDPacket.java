/*
 * Payload record carrying four strings: a name, a health value, a class and an energy value, all
 * held as text rather than numbers. CODEC groups four required string fields, each keyed by its
 * component name, and method_56368 turns that Codec into the ByteBuf codec used as PACKET_CODEC.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UpdateCombatHUDPacket(String entityName, String entityHealth, String entityClass, String entityEnergy) implements class_8710 {
    public static final class_8710.class_9154<UpdateCombatHUDPacket> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "update_combat_hud"));

    /**
     * apply hands the decoded values to the constructor by position, so the order inside group
     * must match the record's component order. A missing key fails decoding, and a renamed key
     * must change on both ends together.
     */
    private static final Codec<UpdateCombatHUDPacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.STRING.fieldOf("entityName").forGetter(UpdateCombatHUDPacket::entityName),
                    Codec.STRING.fieldOf("entityHealth").forGetter(UpdateCombatHUDPacket::entityHealth),
                    Codec.STRING.fieldOf("entityClass").forGetter(UpdateCombatHUDPacket::entityClass),
                    Codec.STRING.fieldOf("entityEnergy").forGetter(UpdateCombatHUDPacket::entityEnergy)
            ).apply(instance, UpdateCombatHUDPacket::new)
    );

    public static final class_9139<ByteBuf, UpdateCombatHUDPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
