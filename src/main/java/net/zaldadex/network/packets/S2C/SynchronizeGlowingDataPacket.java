/*
 * Sends a list of UUIDs as their string forms under the key "uuidList". Encoding maps each UUID
 * through toString(). Decoding parses each string back with UUID.fromString into a new ArrayList,
 * keeping both order and duplicates.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeGlowingDataPacket(List<UUID> uuidList) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeGlowingDataPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "glowing_sync"));

    private static final Codec<SynchronizeGlowingDataPacket> CODEC =
            RecordCodecBuilder.create(instance ->
                    instance.group(
                            Codec.list(Codec.STRING).fieldOf("uuidList")
                                    .forGetter(packet -> packet.uuidList.stream().map(UUID::toString).toList())
                    ).apply(instance, uuidList -> {
                        ArrayList<UUID> uuids = new ArrayList<>();
                        for (String uuid : uuidList) {
                            // UUID.fromString throws IllegalArgumentException for a string it
                            // cannot parse, so one malformed entry fails the whole decode instead
                            // of being skipped. An empty list decodes to an empty list.
                            uuids.add(UUID.fromString(uuid));
                        }
                        return new SynchronizeGlowingDataPacket(uuids);
                    })
            );

    public static final class_9139<ByteBuf, SynchronizeGlowingDataPacket> PACKET_CODEC =
            class_9135.method_56368(CODEC);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
