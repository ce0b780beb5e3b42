/*
 * Relays the packet's entity id to OnAbilityReleaseEvent.trigger inside client.execute. The player
 * argument is unused.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.event.custom.OnAbilityReleaseEvent;
import net.zaldadex.network.packets.S2C.TriggerAbilityOnReleasePacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class TriggerAbilityOnReleaseEventS2CPacketHandler {
    public static void receive(TriggerAbilityOnReleasePacket packet, class_746 player, class_310 client) {
        // packet.entityID() is read when the task runs, not when receive is called.
        client.execute(() -> OnAbilityReleaseEvent.trigger(packet.entityID()));
    }
}
