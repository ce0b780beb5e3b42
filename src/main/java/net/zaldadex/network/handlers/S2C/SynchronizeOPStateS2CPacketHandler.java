/*
 * Applies the packet's op state. Inside client.execute it writes the boolean under "op" in the
 * persistent data of client.field_1724, then sets ClientData.opState.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeOPStatePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeOPStateS2CPacketHandler {
    public static void receive(SynchronizeOPStatePacket packet, class_746 player, class_310 client) {
        boolean state = packet.state();
        client.execute(() -> {
            // This reads client.field_1724 when the task runs rather than using the player
            // argument; if it is null, only ClientData.opState changes.
            if (client.field_1724 != null) {
                ((IEntityDataSaver) client.field_1724).getPersistentData().method_10556("op", state);
            }
            ClientData.opState = state;
        });
    }
}
