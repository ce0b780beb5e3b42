/*
 * Payload record carrying one int entity id. It goes through a Mojang serialization Codec rather
 * than a direct field_ base. CODEC describes a single field keyed "entity_id", and method_56368
 * wraps that Codec into the ByteBuf codec that callers use.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TriggerAbilityOnReleasePacket(int entityID) implements class_8710 {
    public static final class_8710.class_9154<TriggerAbilityOnReleasePacket> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "trigger_ability_on_release"));

    /**
     * Decoding looks the value up under "entity_id", so sender and receiver must use the same key
     * or decoding fails. The field is required, so a missing key also makes decoding fail.
     */
    private static final Codec<TriggerAbilityOnReleasePacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("entity_id").forGetter(TriggerAbilityOnReleasePacket::entityID)
            ).apply(instance, TriggerAbilityOnReleasePacket::new)
    );

    public static final class_9139<ByteBuf, TriggerAbilityOnReleasePacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
