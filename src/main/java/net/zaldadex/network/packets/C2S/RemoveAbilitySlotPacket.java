/*
 * Describes removing an ability slot: its index, a flag for whether it is a key slot, and the
 * player's UUID, identified by "projectjjk" and "remove_ability_slot". The codec stores the UUID
 * as a string under "player_uuid" and parses it back with UUID.fromString, so the record always
 * holds a real UUID.
 */
package net.zaldadex.network.packets.C2S;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RemoveAbilitySlotPacket(int index,boolean isKeySlot,UUID playerUUID) implements class_8710 {
    public static final class_8710.class_9154<RemoveAbilitySlotPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","remove_ability_slot"));

    /**
     * Fields arrive at the lambda positionally in group order (index, is_key_slot, player_uuid); a
     * malformed player_uuid string makes UUID.fromString throw while decoding.
     */
    private static final Codec<RemoveAbilitySlotPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("index").forGetter(RemoveAbilitySlotPacket::index),
            Codec.BOOL.fieldOf("is_key_slot").forGetter(RemoveAbilitySlotPacket::isKeySlot),
            Codec.STRING.fieldOf("player_uuid").forGetter(RemoveAbilitySlotPacket::getUUID)
    ).apply(instance, (index, isKeySlot, playerUUID) -> new RemoveAbilitySlotPacket(index,isKeySlot,UUID.fromString(playerUUID))));

    public static final class_9139<ByteBuf, RemoveAbilitySlotPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479(){
        return PACKET_ID;
    };

    /**
     * Gives the string form that CODEC writes, the inverse of the UUID.fromString call in CODEC's
     * apply lambda.
     */
    private String getUUID(){
        return playerUUID.toString();
    }
}
