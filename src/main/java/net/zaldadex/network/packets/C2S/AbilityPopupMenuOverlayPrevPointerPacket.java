/*
 * Carries one int, maxSize, in a record identified by "projectjjk" and
 * "ability_popup_menu_overlay_prev". A RecordCodecBuilder codec defines its single field, and the
 * public stream codec is derived from that codec rather than written by hand.
 */
package net.zaldadex.network.packets.C2S;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AbilityPopupMenuOverlayPrevPointerPacket(int maxSize) implements class_8710 {
    public static final class_9154<AbilityPopupMenuOverlayPrevPointerPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","ability_popup_menu_overlay_prev"));

    /**
     * The string "maxSize" is the field key; it matches the component name only by choice, and
     * changing one does not change the other.
     */
    private static final Codec<AbilityPopupMenuOverlayPrevPointerPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("maxSize").forGetter(AbilityPopupMenuOverlayPrevPointerPacket::maxSize)
    ).apply(instance, AbilityPopupMenuOverlayPrevPointerPacket::new));

    /**
     * Built from CODEC, so any change to CODEC's field list changes what this codec reads and
     * writes.
     */
    public static final class_9139<ByteBuf, AbilityPopupMenuOverlayPrevPointerPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
