/*
 * Declares a network payload with no fields, so sending it conveys only that the event happened.
 * The id string below is what the two sides match on.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ForceCancelAbilityHoldFunctionPacket() implements class_8710  {
    public static final class_9154<ForceCancelAbilityHoldFunctionPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "force_cancel_ability_hold_function"));
    /**
     * This codec uses zero bytes: encoding does nothing and decoding just builds a new instance.
     */
    public static final class_9139<class_9129, ForceCancelAbilityHoldFunctionPacket> PACKET_CODEC = class_9139.method_56438((ForceCancelAbilityHoldFunctionPacket packet, class_9129 buffer) -> {}, buf -> new ForceCancelAbilityHoldFunctionPacket());

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
