/*
 * Mirrors the regeneration timeout from the packet into the "ce_regen_timeout" entry of the
 * player's persistent data and into ClientData.regenTimeoutCE. Both are set inside the
 * client.execute task.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeCERegenerationTimeoutPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeCERegenerationTimeoutS2CPacketHandler {
    public static void receive(SynchronizeCERegenerationTimeoutPacket packet, class_746 player, class_310 client) {
        int regenTimeoutCEValue = packet.timeout();
        client.execute(() -> {
            // A null player skips both writes, so the persistent entry and ClientData stay
            // unchanged together.
            if (player == null) return;
            ((IEntityDataSaver)player).getPersistentData().method_10569("ce_regen_timeout", regenTimeoutCEValue);
            ClientData.regenTimeoutCE = regenTimeoutCEValue;
        });
    }
}
