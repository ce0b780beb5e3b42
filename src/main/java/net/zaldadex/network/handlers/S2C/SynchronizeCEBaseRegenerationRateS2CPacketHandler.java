/*
 * Copies the base regeneration rate carried by the packet into two places: the "ce_regen_rate"
 * entry of the player's persistent data and ClientData.baseRegenCE. Both writes happen inside the
 * task given to client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeCEBaseRegenerationRatePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeCEBaseRegenerationRateS2CPacketHandler {
    public static void receive(SynchronizeCEBaseRegenerationRatePacket packet, class_746 player, class_310 client) {
        int value = packet.baseRegenerationRate();
        // The rate is read from the packet before scheduling, so the task only captures a plain
        // int.
        client.execute(() -> {
            // With no player neither copy is updated, so ClientData.baseRegenCE keeps its previous
            // value.
            if (player == null) return;
            ((IEntityDataSaver)player).getPersistentData().method_10569("ce_regen_rate", value);
            ClientData.baseRegenCE = value;
        });
    }
}
