/*
 * Copies four strings from the packet, the entity name, health, class and energy, into the
 * matching ClientData fields inside client.execute. Health and energy arrive already as text, so
 * no formatting happens here.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.UpdateCombatHUDPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class UpdateCombatHUDS2CPacketHandler {
    public static void receive(UpdateCombatHUDPacket packet, class_746 player, class_310 client) {
        String entityName = packet.entityName();
        String entityHealth = packet.entityHealth();
        String entityClass = packet.entityClass();
        String entityEnergy = packet.entityEnergy();

        // All four values are read before scheduling and assigned in one task, so each packet
        // replaces the full set.
        client.execute(() -> {
            ClientData.entityName = entityName;
            ClientData.entityHealth = entityHealth;
            ClientData.entityClass = entityClass;
            ClientData.entityEnergy = entityEnergy;
        });
    }
}
