/*
 * Sends one int, baseRegenerationRate. Its sibling packets carry the rest regeneration rate and
 * the regeneration timeout as separate payloads.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeCEBaseRegenerationRatePacket(int baseRegenerationRate) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeCEBaseRegenerationRatePacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "ce_base_regen_rate_sync"));
    /**
     * method_56432 maps class_9135.field_48550: the constructor builds the packet from a read int,
     * and baseRegenerationRate() supplies the int to write. There is no sign or range check.
     */
    public static final class_9139<class_9129, SynchronizeCEBaseRegenerationRatePacket> PACKET_CODEC =
            class_9135.field_48550.method_56432(SynchronizeCEBaseRegenerationRatePacket::new, SynchronizeCEBaseRegenerationRatePacket::baseRegenerationRate).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
