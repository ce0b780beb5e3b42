/*
 * Applies the packet's reroll count through QuestData.setRerollCount, passing client.field_1724 as
 * an IEntityDataSaver. The count is read from the packet first, and the update runs inside
 * client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.ProjectJJK;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.network.packets.S2C.SynchronizeRerollCountPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeRerollCountS2CPacketHandler {
    public static void receive(SynchronizeRerollCountPacket packet, class_746 player, class_310 client) {
        int rerollCount = packet.rerollCount();
        client.execute(() -> {
            // A missing client player is logged as an error and the count is dropped, not kept for
            // later.
            if (client.field_1724 == null) {
                ProjectJJK.LOGGER.error("Client player is null in RerollCountSyncS2CPacket");
                return;
            }
            // field_1724 is looked up when the task runs; the player argument is not used.
            IEntityDataSaver entityDataSaver = (IEntityDataSaver) client.field_1724;
            QuestData.setRerollCount(entityDataSaver, rerollCount);
        });
    }
}
