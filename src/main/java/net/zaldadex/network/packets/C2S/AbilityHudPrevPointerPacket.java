/*
 * Defines an empty record identified by the strings "projectjjk" and "ability_hud_pointer_prev".
 * With no components, its meaning rests entirely on the identifier, and any two instances compare
 * equal.
 */
package net.zaldadex.network.packets.C2S;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AbilityHudPrevPointerPacket() implements class_8710 {
    public static final class_8710.class_9154<AbilityHudPrevPointerPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","ability_hud_pointer_prev"));

    // Carries no data: nothing is written, a fresh instance is read
    public static final class_9139<class_9129, AbilityHudPrevPointerPacket> PACKET_CODEC = class_9139.method_56438((packet, buffer) -> {}, buf -> new AbilityHudPrevPointerPacket());

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
