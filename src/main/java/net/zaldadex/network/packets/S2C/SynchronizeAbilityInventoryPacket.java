/*
 * Sends a list of abilities as their string ids rather than as objects. On encode, each Ability is
 * reduced to getID(). On decode, each id is looked up in AbilityRegistry, and the packet holds
 * whatever Ability objects the registry returns. PACKET_CODEC wraps the Codec through
 * class_9135.method_56368.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeAbilityInventoryPacket(ArrayList<Ability> abilities) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeAbilityInventoryPacket> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "ability_inventory_sync"));

    private static final Codec<SynchronizeAbilityInventoryPacket> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.list(Codec.STRING).fieldOf("abilities").forGetter(packet ->
                            packet.abilities.stream().map(Ability::getID).toList())
            ).apply(instance, abilities -> {
                // Ids that abilityExists rejects are skipped rather than kept as gaps, so the
                // decoded list can be shorter than the one sent. For example, ["a", "b"] with only
                // "a" registered yields a one-element list.
                ArrayList<Ability> abilityList = new ArrayList<>();
                for (String abilityID : abilities) {
                    if(AbilityRegistry.abilityExists(abilityID)) {
                        Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityID);
                        abilityList.add(ability);
                    }
                }
                return new SynchronizeAbilityInventoryPacket(abilityList);
            }));


    public static final class_9139<ByteBuf, SynchronizeAbilityInventoryPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
