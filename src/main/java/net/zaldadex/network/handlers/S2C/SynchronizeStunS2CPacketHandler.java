/*
 * Writes the packet's stun flag as a boolean under "stun" in the player's persistent data from
 * inside client.execute. Nothing else is updated.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SynchronizeStunPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeStunS2CPacketHandler {
    public static void receive(SynchronizeStunPacket packet, class_746 player, class_310 client) {
        boolean stun = packet.isStunned();
        // The flag is read before scheduling.
        client.execute(() -> {
            ((IEntityDataSaver)player).getPersistentData().method_10556("stun", stun);
        });
    }
}
