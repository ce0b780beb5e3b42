/*
 * Sends an impact frame choice as an integer index rather than the ImpactFrames value itself.
 * ImpactFrameRegistry.getFrameIndex produces the index when encoding and getFrameFromIndex
 * resolves it when decoding. Both sides therefore need the same registry contents in the same
 * order.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrames;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetImpactEffectPacket(ImpactFrames frameType) implements class_8710 {
    public static final class_9154<SetImpactEffectPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_impact_effect"));
    private static final Codec<SetImpactEffectPacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("frameType").forGetter(packet -> ImpactFrameRegistry.getFrameIndex(packet.frameType))
            ).apply(instance, frameType -> new SetImpactEffectPacket(ImpactFrameRegistry.getFrameFromIndex(frameType)))
    );

    public static final class_9139<ByteBuf, SetImpactEffectPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
