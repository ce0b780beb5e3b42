/*
 * Passes the packet's float damage multiplier to the "damage_multiplier" entry of the player's
 * persistent data through method_10548. It then copies the same value into
 * ClientData.damageMultiplier, all inside client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeDamageMultiplierPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeDamageMultiplierS2CPacketHandler {
    public static void receive(SynchronizeDamageMultiplierPacket packet, class_746 player, class_310 client) {
        float damageMultiplier = packet.damageMultiplier();
        // The float is read before scheduling. Persistent data is written first, then ClientData.
        client.execute(() -> {
            ((IEntityDataSaver)player).getPersistentData().method_10548("damage_multiplier", damageMultiplier);
            ClientData.damageMultiplier = damageMultiplier;
        });
    }
}
