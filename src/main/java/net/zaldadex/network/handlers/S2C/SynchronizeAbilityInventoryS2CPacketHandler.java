/*
 * Passes the packet's ability list to ClientData.clientAbilityInventory.updateAbilities directly
 * on the calling thread, without going through client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityInventoryPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeAbilityInventoryS2CPacketHandler {

    public static void receive(SynchronizeAbilityInventoryPacket packet, class_746 player, class_310 client) {
        ClientData.clientAbilityInventory.updateAbilities(packet.abilities());
    }

}
