/*
 * Sends one float, damageMultiplier, as its own payload. No range is checked, so zero, negative or
 * non-finite values are passed on as given.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeDamageMultiplierPacket(float damageMultiplier) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeDamageMultiplierPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "sync_damage_multiplier"));
    /**
     * method_56432 maps class_9135.field_48552 through the constructor on read and
     * damageMultiplier() on write.
     */
    public static final class_9139<class_9129, SynchronizeDamageMultiplierPacket> PACKET_CODEC =
            class_9135.field_48552.method_56432(SynchronizeDamageMultiplierPacket::new, SynchronizeDamageMultiplierPacket::damageMultiplier).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
