/*
 * A payload with no data, identified by the refresh_ability_inventory_screen id. Because the
 * record has no components, every instance is equal and the codec needs nothing from the buffer.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RefreshAbilityInventoryScreenPacket() implements class_8710 {
    public static final class_9154<RefreshAbilityInventoryScreenPacket> PACKET_ID = new class_9154<>(class_2960.method_60655("projectjjk", "refresh_ability_inventory_screen"));
    /**
     * Neither lambda touches the buffer, and the decoder returns a new empty record each time.
     */
    public static final class_9139<class_9129, RefreshAbilityInventoryScreenPacket> PACKET_CODEC = class_9139.method_56438((RefreshAbilityInventoryScreenPacket packet, class_9129 buffer) -> {}, buf -> new RefreshAbilityInventoryScreenPacket());

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
