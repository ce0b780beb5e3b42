/*
 * Stores the packet's counter state as a boolean under "counter_state" in the player's persistent
 * data, inside client.execute. ClientData is not updated.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SynchronizeCounterPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeCounterS2CPacketHandler {
    public static void receive(SynchronizeCounterPacket packet, class_746 player, class_310 client) {
        boolean counter_state = packet.counterState();
        // The boolean is captured before the task runs.
        client.execute(() -> {
            ((IEntityDataSaver)player).getPersistentData().method_10556("counter_state", counter_state);
        });
    }
}
