/*
 * Sends one int, cursedEnergy. The maximum travels separately in the max-cursed-energy packet, so
 * nothing here bounds the value by it.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeCursedEnergyPacket(int cursedEnergy) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeCursedEnergyPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "cursed_energy_sync"));
    /**
     * method_56432 pairs class_9135.field_48550 with the constructor for reads and with
     * cursedEnergy() for writes, without validating the value.
     */
    public static final class_9139<class_9129, SynchronizeCursedEnergyPacket> PACKET_CODEC =
            class_9135.field_48550.method_56432(SynchronizeCursedEnergyPacket::new, SynchronizeCursedEnergyPacket::cursedEnergy).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
