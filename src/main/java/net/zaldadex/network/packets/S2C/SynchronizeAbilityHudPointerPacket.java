/*
 * Wraps one int, pointer, as a payload, and method_56479 returns the id built from the projectjjk
 * namespace.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeAbilityHudPointerPacket(int pointer) implements class_8710 {
    public static final class_8710.class_9154<SynchronizeAbilityHudPointerPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "ability_hud_pointer_sync"));
    /**
     * method_56432 maps class_9135.field_48550 in both directions: the record constructor turns a
     * read int into a packet, and pointer() supplies the int to write. No range is checked.
     */
    public static final class_9139<class_9129, SynchronizeAbilityHudPointerPacket> PACKET_CODEC = class_9135.field_48550.method_56432(SynchronizeAbilityHudPointerPacket::new, SynchronizeAbilityHudPointerPacket::pointer).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
