/*
 * Sends one boolean, combatState, as its own payload, so the flag can change without resending any
 * other state.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeCombatModePacket(boolean combatState) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeCombatModePacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "combat_mode_sync"));
    /**
     * method_56432 maps class_9135.field_48547 through the constructor on read and combatState()
     * on write.
     */
    public static final class_9139<class_9129, SynchronizeCombatModePacket> PACKET_CODEC =
            class_9135.field_48547.method_56432(SynchronizeCombatModePacket::new, SynchronizeCombatModePacket::combatState).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
