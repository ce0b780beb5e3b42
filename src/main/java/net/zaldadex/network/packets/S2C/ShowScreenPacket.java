/*
 * Requests a screen by ShowScreenS2CPacketHandler.ScreenType, plus an optional merchant id. The
 * screen type is encoded with toInt and decoded with fromInt, and merchantID uses an optional
 * field so it can be absent.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.zaldadex.network.handlers.S2C.ShowScreenS2CPacketHandler;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ShowScreenPacket(ShowScreenS2CPacketHandler.ScreenType screenType, Optional<Integer> merchantID) implements class_8710 {
    public static final class_9154<ShowScreenPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "show_screen"));
    private static final Codec<ShowScreenPacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("screenType").forGetter(packet -> packet.screenType.toInt()),
                    Codec.INT.optionalFieldOf("merchantID").forGetter(packet -> packet.merchantID)
            ).apply(instance, (screenType, merchantID) -> new ShowScreenPacket(ShowScreenS2CPacketHandler.ScreenType.fromInt(screenType), merchantID))
    );

    public static final class_9139<ByteBuf, ShowScreenPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
