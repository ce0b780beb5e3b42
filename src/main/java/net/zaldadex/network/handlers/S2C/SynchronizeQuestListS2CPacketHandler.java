/*
 * Replaces the quest list held in the player's persistent data with the list sent in the packet.
 * The list is pulled out of the packet's compound under "QUEST_LIST_CONTAINER" before scheduling.
 * It is then written under QuestData.getQuestListID() inside client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.network.packets.S2C.SynchronizeQuestListPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeQuestListS2CPacketHandler {
    public static void receive(SynchronizeQuestListPacket packet, class_746 player, class_310 client) {
        class_2487 questListContainer = packet.NbtListContainer();
        // The entry is cast to class_2499, so a different tag type under this key throws
        // ClassCastException here, before anything is scheduled.
        class_2499 questList = (class_2499) questListContainer.method_10580("QUEST_LIST_CONTAINER");

        client.execute(() -> {
            class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
            // Replace the stored quest list with the one sent by the server
            nbt.method_10551(QuestData.getQuestListID());
            nbt.method_10566(QuestData.getQuestListID(), questList);
        });
    }
}
