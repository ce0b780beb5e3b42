/*
 * Sends an ability by its id string, identified by "projectjjk" and "trigger_on_release_function".
 * Encoding keeps only ability.getID(), written under "abilityID". Decoding turns that id back into
 * an Ability through AbilityRegistry.getAbilityByIdentifier, so both sides must resolve the same
 * id strings for the record to arrive with the intended ability.
 */
package net.zaldadex.network.packets.C2S;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TriggerOnReleaseFunctionPacket(Ability ability) implements class_8710 {
    public static final class_8710.class_9154<TriggerOnReleaseFunctionPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","trigger_on_release_function"));

    private static final Codec<TriggerOnReleaseFunctionPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("abilityID").forGetter(TriggerOnReleaseFunctionPacket::getAbilityID)
    ).apply(instance, abilityID -> {
        // The record is built from whatever the registry returns for the decoded id, with no check
        // here.
        Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityID);
        return new TriggerOnReleaseFunctionPacket(ability);
    }));

    public static final class_9139<ByteBuf, TriggerOnReleaseFunctionPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479(){
        return PACKET_ID;
    };

    /**
     * Called while encoding; a null ability would throw NullPointerException here, since getID is
     * invoked on it.
     */
    private String getAbilityID() {
        return ability.getID();
    }
}
