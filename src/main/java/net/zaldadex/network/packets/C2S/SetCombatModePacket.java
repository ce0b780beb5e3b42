/*
 * Carries a combat-mode flag and the player's UUID in a record identified by "projectjjk" and
 * "set_combat_mode". The codec stores the flag under "combatMode" and the UUID as a string under
 * "playerUUID", rebuilding the UUID with UUID.fromString when decoding.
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

public record SetCombatModePacket(Boolean combatMode, UUID playerUUID) implements class_8710 {
    public static final class_8710.class_9154<SetCombatModePacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","set_combat_mode"));

    /**
     * The Boolean component is encoded through Codec.BOOL, so the accessor must return a non-null
     * value when encoding; a malformed playerUUID string makes UUID.fromString throw during
     * decoding.
     */
    private static final Codec<SetCombatModePacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("combatMode").forGetter(SetCombatModePacket::combatMode),
            Codec.STRING.fieldOf("playerUUID").forGetter(SetCombatModePacket::getUUID)
    ).apply(instance, (combatMode, playerUUID) -> new SetCombatModePacket(combatMode, UUID.fromString(playerUUID))));

    public static final class_9139<ByteBuf, SetCombatModePacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479(){
        return PACKET_ID;
    };

    /**
     * Supplies the string form written for "playerUUID", matching the parse in CODEC's lambda.
     */
    private String getUUID(){
        return playerUUID.toString();
    }
}
