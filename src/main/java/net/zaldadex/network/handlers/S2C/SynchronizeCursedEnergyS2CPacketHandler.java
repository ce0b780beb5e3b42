/*
 * Syncs the current cursed energy amount. The packet value goes to the "cursed_energy" entry of
 * the player's persistent data and to ClientData.cursedEnergy, both within client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeCursedEnergyPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeCursedEnergyS2CPacketHandler {
    public static void receive(SynchronizeCursedEnergyPacket packet, class_746 player, class_310 client) {
        int cursedEnergyValue = packet.cursedEnergy();
        client.execute(() -> {
            // When player is null both writes are skipped, so ClientData.cursedEnergy keeps
            // whatever the last applied packet set.
            if (player == null) return;
            ((IEntityDataSaver)player).getPersistentData().method_10569("cursed_energy", cursedEnergyValue);
            ClientData.cursedEnergy = cursedEnergyValue;
        });
    }
}
