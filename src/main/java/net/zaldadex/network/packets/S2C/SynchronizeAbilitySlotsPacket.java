/*
 * Sends an ordered list of ability slots, any of which may be empty, plus an isKeySlot flag. Slots
 * travel as string ids under "abilities" and the flag under "isKeySlot", and decoding looks each
 * id up in AbilityRegistry. Unlike the inventory packet, empty or unknown slots stay in place as
 * null, so indices line up on both sides. PACKET_CODEC wraps the Codec through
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

public record SynchronizeAbilitySlotsPacket(ArrayList<Ability> abilities, boolean isKeySlot) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeAbilitySlotsPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "ability_slots_sync"));
    private static final Codec<SynchronizeAbilitySlotsPacket> CODEC =
            RecordCodecBuilder.create(instance ->
                    instance.group(
                            Codec.list(Codec.STRING).fieldOf("abilities")
                                    .forGetter(packet -> {
                                        ArrayList<String> abilityIds = new ArrayList<>();
                                        for (Ability ability : packet.abilities) {
                                            // A null slot is written as an empty string. This
                                            // keeps one entry per slot, so the receiver's indices
                                            // match the sender's.
                                            if (ability == null) {
                                                abilityIds.add("");
                                                continue;
                                            }
                                            abilityIds.add(ability.getID());
                                        }
                                        return abilityIds;
                                    }),
                            Codec.BOOL.fieldOf("isKeySlot").forGetter(packet -> packet.isKeySlot)
                    ).apply(instance, (abilityIds, isKeySlot) -> {
                        ArrayList<Ability> abilities = new ArrayList<>();
                        for (String id : abilityIds) {
                            // Any id that abilityExists rejects becomes null rather than being
                            // dropped, so the list size never changes. For example, slots [A, B,
                            // C] with B's id unknown to the receiver decode as [A, null, C].
                            if (AbilityRegistry.abilityExists(id)) {
                                abilities.add(AbilityRegistry.getAbilityByIdentifier(id));
                            } else {
                                abilities.add(null);
                            }
                        }
                        return new SynchronizeAbilitySlotsPacket(abilities, isKeySlot);
                    })
            );

    public static final class_9139<ByteBuf, SynchronizeAbilitySlotsPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
