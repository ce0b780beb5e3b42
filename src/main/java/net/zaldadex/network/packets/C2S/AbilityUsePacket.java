/*
 * Bundles one ability use into a record: the ability id, the player's UUID, the held duration,
 * cost, cooldown and ability type. The codec flattens the two non-primitive parts. The UUID goes
 * out as its string form and comes back through UUID.fromString. The type goes out as an int
 * ordinal and comes back through Ability.AbilityType.getType.
 */
package net.zaldadex.network.packets.C2S;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AbilityUsePacket(String abilityID,UUID playerUUID,Long heldDuration,float cost,float cooldown,Ability.AbilityType type) implements class_8710 {
    public static final class_9154<AbilityUsePacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","ability_use"));

    /**
     * Six fields in the order shown; the apply lambda receives them positionally in that same
     * order, so adding or reordering a field needs matching changes both here and in the lambda's
     * parameters.
     */
    private static final Codec<AbilityUsePacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("ability_id").forGetter(AbilityUsePacket::abilityID),
            Codec.STRING.fieldOf("player_uuid").forGetter(AbilityUsePacket::getUUID),
            Codec.LONG.fieldOf("held_duration").forGetter(AbilityUsePacket::heldDuration),
            Codec.FLOAT.fieldOf("cost").forGetter(AbilityUsePacket::cost),
            Codec.FLOAT.fieldOf("cooldown").forGetter(AbilityUsePacket::cooldown),
            Codec.INT.fieldOf("type").forGetter(AbilityUsePacket::getType)
    ).apply(instance, (abilityID, playerUUID, heldDuration, cost, cooldown, type) -> new AbilityUsePacket(abilityID, UUID.fromString(playerUUID), heldDuration,cost,cooldown, Ability.AbilityType.getType(type))));

    public static final class_9139<ByteBuf, AbilityUsePacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }

    /**
     * Supplies the string the codec writes for "player_uuid"; if a string reaches decoding that
     * UUID.fromString cannot parse, decoding throws IllegalArgumentException.
     */
    private String getUUID(){
        return playerUUID.toString();
    }

    /**
     * Writes the enum's ordinal, so the number depends on the declaration order of AbilityType's
     * constants; reordering them changes the number written for each type.
     */
    private int getType(){
        return type.ordinal();
    }
}
