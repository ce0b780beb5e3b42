/*
 * Empties the client's map of ability cooldown end times on the client thread; the class-selection
 * handler sends this packet before it stores a new class.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.ClearClientCooldownsPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ClearClientCooldownsS2CPacketHandler {

    public static void receive(ClearClientCooldownsPacket packet, class_746 player, class_310 client) {

        client.execute(() -> {
            ClientData.abilityCooldowns.clear();
        });
    }

}
