package net.zaldadex.network.handlers.C2S;

import java.util.UUID;

import net.zaldadex.entity.custom.npcs.citizens.QuestMerchantEntity;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.zaldadex.network.packets.C2S.OnAcceptQuestPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class OnAcceptQuestC2SPacketHandler {
    public static void receive(OnAcceptQuestPacket packet, MinecraftServer server, class_3222 player){
        int questMerchantID = packet.questMerchantID();
        class_1297 entity = player.method_37908().method_8469(questMerchantID);

        QuestMerchantEntity questMerchant = entity instanceof QuestMerchantEntity ? (QuestMerchantEntity) entity : null;

        if(questMerchant == null){
            return;
        }

        QuestRegistry.QuestID type1 = QuestRegistry.QuestID.fromOrdinal(questMerchant.getQuest1().getOrdinal());
        QuestRegistry.QuestID type2 = QuestRegistry.QuestID.fromOrdinal(questMerchant.getQuest2().getOrdinal());
        QuestRegistry.QuestID type3 = QuestRegistry.QuestID.fromOrdinal(questMerchant.getQuest3().getOrdinal());

        server.execute(() -> {
            // Maximum allowed interaction distance in blocks (e.g., 10 blocks)
            double maxInteractionDistance = 10.0;

            // Check if the player is close enough to the QuestMerchant
            if (player.method_5858(questMerchant) > maxInteractionDistance * maxInteractionDistance) {
                player.method_43496(class_2561.method_43471("projectjjk.quest.error.far_away").method_27692(class_124.field_1061));
                return; // Exit early if the player is too far away
            }

            // Get the player's UUID
            UUID playerUUID = player.method_5667();

            // Check if the quest has already been accepted
            if (QuestData.questAcceptedMap.containsKey(playerUUID) && QuestData.questAcceptedMap.get(playerUUID)) {
                player.method_43496(class_2561.method_43471("projectjjk.quest.error.accepted").method_27692(class_124.field_1061));
                return; // Exit early if the quest has already been accepted
            }

            // Clear the existing quest list for the player
            QuestData.clearQuestList((IEntityDataSaver) player);

            // Set the new list of quests (types1, types2, and types3 from the QuestMerchant)
            QuestData.setQuestData((IEntityDataSaver) player, 0, type1);
            QuestData.setQuestData((IEntityDataSaver) player, 1, type2);
            QuestData.setQuestData((IEntityDataSaver) player, 2, type3);

            // Mark the quest as accepted in the questAcceptedMap
            QuestData.questAcceptedMap.put(playerUUID, true);

            player.method_43496(class_2561.method_43469("projectjjk.quest.on_accept", player.method_5477()).method_27692(class_124.field_1060));

        });
    }
}
