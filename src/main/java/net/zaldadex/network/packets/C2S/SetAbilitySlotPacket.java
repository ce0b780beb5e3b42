/*
 * Asks to put an ability into a slot, giving the ability id, the slot index and whether it is a
 * key slot. The record is identified by "projectjjk" and "set_ability_slot", and its public stream
 * codec is built from a three-field DFU record codec.
 */
package net.zaldadex.network.packets.C2S;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetAbilitySlotPacket(String abilityID,int index,boolean isKeySlot) implements class_8710 {
    public static final class_8710.class_9154<SetAbilitySlotPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","set_ability_slot"));

    /**
     * The apply step uses the canonical constructor directly, so the group order (ability_id,
     * index, is_key_slot) must match the record's component order (abilityID, index, isKeySlot).
     */
    private static final Codec<SetAbilitySlotPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("ability_id").forGetter(SetAbilitySlotPacket::abilityID),
            Codec.INT.fieldOf("index").forGetter(SetAbilitySlotPacket::index),
            Codec.BOOL.fieldOf("is_key_slot").forGetter(SetAbilitySlotPacket::isKeySlot)
    ).apply(instance, SetAbilitySlotPacket::new));

    /**
     * Derived from CODEC, so changes to the fields there carry over here.
     */
    public static final class_9139<ByteBuf, SetAbilitySlotPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479(){
        return PACKET_ID;
    };
}
