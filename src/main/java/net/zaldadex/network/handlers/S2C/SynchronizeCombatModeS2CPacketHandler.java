/*
 * Writes the packet's combat state as a boolean under "combat_mode" in the player's persistent
 * data, through the task passed to client.execute. No ClientData field is touched.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SynchronizeCombatModePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeCombatModeS2CPacketHandler {
    public static void receive(SynchronizeCombatModePacket packet, class_746 player, class_310 client) {
        boolean combat_state = packet.combatState();
        // combat_state is taken from the packet before scheduling, so the task only needs the
        // boolean.
        client.execute(() -> {
            ((IEntityDataSaver)player).getPersistentData().method_10556("combat_mode", combat_state);
        });
    }
}
