/*
 * Payload record carrying one int. It is coded by mapping field_48550 through the constructor and
 * the xp accessor, then retyping with method_56430 to class_9129.
 */
package net.zaldadex.network.packets.S2C;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SynchronizeXPPacket(int xp) implements class_8710 {
    /**
     * The strings "projectjjk" and "xp_sync" give an id separate from the reroll record's, even
     * though both records use the field_48550 base.
     */
    public static final class_8710.class_9154<SynchronizeXPPacket> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("projectjjk", "xp_sync"));

    public static final class_9139<class_9129, SynchronizeXPPacket> PACKET_CODEC =
            class_9135.field_48550.method_56432(
                    SynchronizeXPPacket::new,
                    SynchronizeXPPacket::xp
            ).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
