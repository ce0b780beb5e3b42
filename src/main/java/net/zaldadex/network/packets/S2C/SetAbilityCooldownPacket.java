/*
 * Carries an ability identifier string and a long cooldown value in one payload. Serialization is
 * defined once as a record Codec with named fields, and that Codec is then adapted into the
 * network codec below.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetAbilityCooldownPacket(String abilityID, long cooldown) implements class_8710 {
    public static final class_8710.class_9154<SetAbilityCooldownPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "set_ability_cd_client_id"));
    /**
     * Each field maps to a record accessor. apply passes the decoded values back into the
     * canonical constructor in group order, ability_id first and cooldown second.
     */
    private static final Codec<SetAbilityCooldownPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("ability_id").forGetter(SetAbilityCooldownPacket::abilityID),
            Codec.LONG.fieldOf("cooldown").forGetter(SetAbilityCooldownPacket::cooldown)
    ).apply(instance, SetAbilityCooldownPacket::new));
    public static final class_9139<ByteBuf, SetAbilityCooldownPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
