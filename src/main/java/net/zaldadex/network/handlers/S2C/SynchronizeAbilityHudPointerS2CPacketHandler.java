/*
 * Stores the packet's pointer in ClientData.abilityHudPointer, replacing any earlier value; this
 * runs directly on the calling thread rather than through client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityHudPointerPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeAbilityHudPointerS2CPacketHandler {

    public static void receive(SynchronizeAbilityHudPointerPacket packet, class_746 player, class_310 client) {
        ClientData.abilityHudPointer = packet.pointer();
    }

}
