/*
 * Records the player's innate class id from the packet. Inside client.execute it stores the id
 * under "innate_class" in persistent data, calls method_5783 on the player, and sets
 * ClientData.innateClass.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeInnateClassPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_746;

public class SynchronizeInnateClassS2CPacketHandler {
    public static void receive(SynchronizeInnateClassPacket packet, class_746 player, class_310 client) {
        String classID = packet.classID();
        client.execute(() -> {
            // Only the persistent write and the method_5783 call need a player;
            // ClientData.innateClass is set even when player is null.
            if (player != null) {
                ((IEntityDataSaver) player).getPersistentData().method_10582("innate_class", classID);
                // method_5783 receives class_3417.field_14709 and two 1F arguments each time a
                // class id arrives.
                player.method_5783(class_3417.field_14709, 1F, 1F);
            }
            ClientData.innateClass = classID;
        });
    }
}
