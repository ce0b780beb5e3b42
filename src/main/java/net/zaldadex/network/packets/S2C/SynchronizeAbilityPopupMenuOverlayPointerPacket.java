/*
 * Sends two ints, a popup-menu pointer and a maxSize, using a hand-written encoder and decoder
 * instead of a mapped codec.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SynchronizeAbilityPopupMenuOverlayPointerPacket(int pointer, int maxSize) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeAbilityPopupMenuOverlayPointerPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "ability_popup_menu_overlay_pointer_sync"));
    public static final class_9139<class_9129, SynchronizeAbilityPopupMenuOverlayPointerPacket> PACKET_CODEC =
            class_9139.method_56438(
                    (packet, buf) -> { // Encode
                        // pointer is written before maxSize, and the decoder reads them back in
                        // that same order. Swapping the order on either side would silently
                        // exchange the two values.
                        buf.method_10804(packet.pointer());
                        buf.method_10804(packet.maxSize());
                    },
                    buf -> { // Decode
                        // Nothing here keeps pointer non-negative or below maxSize, so a receiver
                        // must not assume that range.
                        int pointer = buf.method_10816();
                        int maxSize = buf.method_10816();
                        return new SynchronizeAbilityPopupMenuOverlayPointerPacket(pointer, maxSize);
                    }
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
