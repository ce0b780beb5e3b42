/*
 * Stores the packet's xp as an int under "jjk_total_exp" in the player's persistent data, inside
 * client.execute. The value is written as received, with no arithmetic.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SynchronizeXPPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeXPS2CPacketHandler {
    public static void receive(SynchronizeXPPacket packet, class_746 player, class_310 client) {
        int xp = packet.xp();
        // The xp value is captured before the task runs.
        client.execute(() -> {
            ((IEntityDataSaver)player).getPersistentData().method_10569("jjk_total_exp", xp);
        });
    }
}
