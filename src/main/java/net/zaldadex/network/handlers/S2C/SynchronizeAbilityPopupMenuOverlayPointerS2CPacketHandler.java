/*
 * Stores the packet's pointer in ClientData.abilityPopUpMenuPointer, replacing the previous value;
 * it runs on the calling thread, without client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityPopupMenuOverlayPointerPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeAbilityPopupMenuOverlayPointerS2CPacketHandler {

    public static void receive(SynchronizeAbilityPopupMenuOverlayPointerPacket packet, class_746 player, class_310 client) {
        ClientData.abilityPopUpMenuPointer = packet.pointer();
    }

}
