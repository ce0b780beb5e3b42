/*
 * Records, per ability ID, the wall-clock time at which that ability's cooldown ends on this
 * client; a later packet for the same ID replaces the earlier end time.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SetAbilityCooldownPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetAbilityCooldownS2CPacketHandler {

    public static void receive(SetAbilityCooldownPacket packet, class_746 player, class_310 client) {
        String abilityID = packet.abilityID();
        // For example, a value of 5 gives an end time 5000 ms after now, and 0 gives the current
        // time.
        long cooldownTime = packet.cooldown();
        // cooldown arrives in seconds; store the end time in milliseconds
        ClientData.abilityCooldowns.put(
                abilityID,
                System.currentTimeMillis() + cooldownTime * 1000L
        );
    }

}
