/*
 * Rerolls the quests offered by the quest merchant whose entity ID the client sends. The entity
 * lookup and the reroll-count check happen when the packet arrives, and nothing happens if the ID
 * does not name a QuestMerchantEntity. On the server thread, a player with a positive reroll count
 * has that count set to zero rather than decremented, and the merchant's quests are rerolled.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.entity.custom.npcs.citizens.QuestMerchantEntity;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.network.packets.C2S.OnRerollQuestPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class OnRerollQuestC2SPacketHandler {
    public static void receive(OnRerollQuestPacket packet, MinecraftServer server, class_3222 player){
        int questMerchantID = packet.questMerchantID();
        class_1297 entity = player.method_37908().method_8469(questMerchantID);

        QuestMerchantEntity questMerchant = entity instanceof QuestMerchantEntity ? (QuestMerchantEntity) entity : null;

        boolean canPlayerReroll = QuestData.getRerollCount((IEntityDataSaver) player) > 0;

        if(questMerchant == null){
            return;
        }

        server.execute(() -> {
            if(!canPlayerReroll){
                return;
            }

            QuestData.setRerollCount((IEntityDataSaver) player, 0);
            questMerchant.rerollQuests();

        });
    }
}
