/*
 * Forwards the packet's list of UUIDs to GlowingData.setGlowing, together with the player viewed
 * as an IEntityDataSaver. The list is taken from the packet before scheduling and applied inside
 * client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import java.util.List;
import java.util.UUID;

import net.zaldadex.data.GlowingData;
import net.zaldadex.network.packets.S2C.SynchronizeGlowingDataPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeGlowingDataS2CPacketHandler {
    public static void receive(SynchronizeGlowingDataPacket packet, class_746 player, class_310 client) {
        List<UUID> uuidList = packet.uuidList();

        client.execute(() -> {
            IEntityDataSaver entityDataSaver = (IEntityDataSaver) player;
            // setGlowing receives the whole list in one call, so an empty list is passed through
            // as is.
            GlowingData.setGlowing(entityDataSaver, uuidList);
        });
    }
}
