/*
 * Syncs the maximum cursed energy from the packet into "max_cursed_energy" in the player's
 * persistent data and into ClientData.maxCursedEnergy. Both are set inside client.execute, so the
 * two agree after each applied packet.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeMaxCursedEnergyPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeMaxCursedEnergyS2CPacketHandler {
    public static void receive(SynchronizeMaxCursedEnergyPacket packet, class_746 player, class_310 client) {
        int maxCursedEnergy = packet.maxCursedEnergy();
        client.execute(() -> {
            // A null player leaves both the stored maximum and ClientData untouched.
            if (player == null) return;
            ((IEntityDataSaver)player).getPersistentData().method_10569("max_cursed_energy", maxCursedEnergy);
            ClientData.maxCursedEnergy = maxCursedEnergy;
        });
    }
}
