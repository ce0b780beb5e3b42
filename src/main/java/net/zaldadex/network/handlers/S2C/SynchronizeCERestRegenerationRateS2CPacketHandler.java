/*
 * Takes the rest regeneration rate from the packet and, inside client.execute, stores it under
 * "ce_rest_regen_rate" in the player's persistent data and in ClientData.restRegenCE.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeCERestRegenerationRatePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeCERestRegenerationRateS2CPacketHandler {
    public static void receive(SynchronizeCERestRegenerationRatePacket packet, class_746 player, class_310 client) {
        int value = packet.restRegenerationRate();
        client.execute(() -> {
            // Returning here before either write keeps the two copies from diverging when no
            // player is present.
            if (player == null) return;
            ((IEntityDataSaver)player).getPersistentData().method_10569("ce_rest_regen_rate", value);
            ClientData.restRegenCE = value;
        });
    }
}
