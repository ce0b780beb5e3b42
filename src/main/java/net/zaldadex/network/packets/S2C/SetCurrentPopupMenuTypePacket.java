/*
 * Tells the receiver which AbilityPopUpRegistry.PopUpType is current. The enum is sent as its
 * ordinal under the field name type, and PopUpType.fromOrdinal rebuilds it. Both ends must
 * therefore declare the constants in the same order.
 */
package net.zaldadex.network.packets.S2C;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetCurrentPopupMenuTypePacket(AbilityPopUpRegistry.PopUpType type) implements class_8710 {
    public static final class_9154<SetCurrentPopupMenuTypePacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "set_current_popup_menu_type"));
    private static final Codec<SetCurrentPopupMenuTypePacket> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("type").forGetter(packet -> packet.type.ordinal()))
                    .apply(instance, type -> {
                                // Converts the received ordinal back into a PopUpType; the first
                                // declared constant, for example, arrives as 0.
                                AbilityPopUpRegistry.PopUpType popUpType = AbilityPopUpRegistry.PopUpType.fromOrdinal(type);
                                return new SetCurrentPopupMenuTypePacket(popUpType);
                            }
                    )
    );

    public static final class_9139<ByteBuf, SetCurrentPopupMenuTypePacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
