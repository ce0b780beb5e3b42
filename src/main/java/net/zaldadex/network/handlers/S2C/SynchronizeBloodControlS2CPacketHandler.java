/*
 * On the client thread, writes the packet's blood control type into the local player's persistent
 * data under the key blood_control_type, using method_10582; each packet replaces the value
 * written by the last.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SynchronizeBloodControlPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeBloodControlS2CPacketHandler {

    public static void receive(SynchronizeBloodControlPacket packet, class_746 player, class_310 client) {
        String type = packet.controlType();
        client.execute(() -> {
            ((IEntityDataSaver) player).getPersistentData().method_10582("blood_control_type", type);
        });
    }

}
