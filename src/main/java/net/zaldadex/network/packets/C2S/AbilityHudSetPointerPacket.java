/*
 * Wraps a single int index in a record identified by the strings "projectjjk" and
 * "ability_hud_pointer_set".
 */
package net.zaldadex.network.packets.C2S;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AbilityHudSetPointerPacket(int index) implements class_8710 {
    public static final class_8710.class_9154<AbilityHudSetPointerPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","ability_hud_pointer_set"));

    /**
     * The constructor builds the record from the decoded int, and the index accessor supplies the
     * int for encoding; no range check is made here, so negative or large values pass through as
     * they are.
     */
    public static final class_9139<class_9129, AbilityHudSetPointerPacket> PACKET_CODEC = class_9135.field_48550.method_56432(AbilityHudSetPointerPacket::new, AbilityHudSetPointerPacket::index).method_56430();

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
