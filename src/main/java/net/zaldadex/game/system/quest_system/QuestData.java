/*
 * Static helpers keep each player's quest state in the player's persistent data: a reroll count
 * and a list of quest entries, each holding an "id" (the QuestID ordinal), a current gauge, a
 * satisfaction gauge and a completed flag. Each writer except markQuestComplete also sends, when
 * the saver is a class_3222, the reroll count or the whole quest list to that player in a packet.
 * Readers find an entry by scanning the list for a matching "id" and fall back to 0 or false when
 * none matches. Quest.checkCompletion drives the gauge getters and setters and markQuestComplete,
 * while setQuestData fills slots from QuestRegistry.QUESTS.
 */
package net.zaldadex.game.system.quest_system;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.game.system.quest_system.QuestRegistry.QuestID;
import net.zaldadex.network.packets.S2C.SynchronizeQuestListPacket;
import net.zaldadex.network.packets.S2C.SynchronizeRerollCountPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3222;

public class QuestData {
    public static HashMap<UUID, Boolean> questAcceptedMap = new HashMap<>();

    public static final String rollCountID = "reroll_count";
    public static final String questListID = "quest_list";

    /**
     * Key names inside each quest entry; setQuestData writes all of them and the gauge and
     * completion helpers read them back.
     */
    public static final String satisfactionGaugeID = "satisfaction_gauge";
    public static final String currentGaugeID = "current_gauge";

    public static final String questCompletedID = "quest_completed";

    /**
     * Stores the count and, for a class_3222, sends it to that player at once; other savers get no
     * packet.
     */
    public static void setRerollCount(IEntityDataSaver player, int rollCount) {
        class_2487 nbt = player.getPersistentData();
        nbt.method_10569(rollCountID, rollCount);
        if (player instanceof class_3222 serverPlayer) {
            syncRerollCount(serverPlayer, rollCount);
        }
    }

    public static int getRerollCount(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550(rollCountID);
    }

    /**
     * Writes a fresh entry for type into slot index with current gauge 0, the target copied from
     * the registered Quest and completed false. QUESTS must already be filled by
     * QuestRegistry.onInitialize; with no entry for the ordinal, quest is null and the
     * getSatisfactionGauge call throws NullPointerException. Whatever entry held that slot before,
     * progress included, is replaced.
     */
    public static void setQuestData(IEntityDataSaver player, int index, QuestID type) {
        class_2487 nbt = player.getPersistentData();

        class_2499 questList;
        if (nbt.method_10573(questListID, 9)) {
            questList = nbt.method_10554(questListID, 10);
        } else {
            questList = new class_2499();
        }

        Quest quest = QuestRegistry.QUESTS.get(type.ordinal());

        class_2487 questCompound = new class_2487();
        questCompound.method_10569("id", type.ordinal());
        questCompound.method_10569(currentGaugeID, 0);
        questCompound.method_10569(satisfactionGaugeID, quest.getSatisfactionGauge());
        questCompound.method_10556(questCompletedID, false);

        // Pads the list with empty compounds until slot index exists; the entry there is then
        // replaced in place, so the other quests keep their slots and the list its size.
        while (questList.size() <= index) {
            questList.add(new class_2487());
        }

        // For example, a list of one entry and index 3 grows to four entries, and slot 3 then
        // receives the new compound.
        questList.method_10606(index, questCompound);

        nbt.method_10551(questListID);

        nbt.method_10566(questListID, questList);

        // The whole list is sent, not only the slot that changed.
        if (player instanceof class_3222 serverPlayer) {
            syncQuestList(serverPlayer, questList);
        }
    }

    /**
     * Returns the flag of the first entry whose id matches; the scan stops at the first element
     * that is not a compound, and no match gives false.
     */
    public static boolean isQuestMarkedComplete(IEntityDataSaver player, QuestID type) {
        class_2499 questList = getQuestListData(player);

        for (class_2520 element : questList) {
            if (!(element instanceof class_2487 compound)) {
                break;
            }

            if (compound.method_10550("id") == type.getOrdinal()) {
                return compound.method_10577(questCompletedID);
            }
        }

        return false;
    }

    /**
     * Sets the flag on every matching entry rather than only the first, and sends no packet,
     * unlike the other writers.
     */
    public static void markQuestComplete(IEntityDataSaver player, QuestID type) {
        class_2499 questList = getQuestListData(player);

        for (class_2520 element : questList) {
            if (!(element instanceof class_2487 compound)) {
                break;
            }

            if (compound.method_10550("id") != type.getOrdinal()) continue;

            compound.method_10556(questCompletedID, true);
        }
    }

    /**
     * Removes the whole list and, for a class_3222, sends an empty list in its place.
     */
    public static void clearQuestList(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        nbt.method_10551(questListID);

        if (player instanceof class_3222 serverPlayer) {
            syncQuestList(serverPlayer, new class_2499());
        }
    }

    public static class_2499 getQuestListData(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        return nbt.method_10554(questListID, 10);
    }

    /**
     * Negative targets are clamped to 0, so -5 is stored as 0. Only the first matching entry
     * changes before the method returns; with no match nothing is written, yet the current list is
     * still sent.
     */
    public static void setSatisfactionGauge(IEntityDataSaver player, QuestID type, int satisfactionGauge) {
        satisfactionGauge = Math.max(satisfactionGauge, 0);
        class_2487 nbt = player.getPersistentData();

        class_2499 questList = nbt.method_10554(questListID, 10);

        for (int i = 0; i < questList.size(); i++) {
            class_2487 questCompound = questList.method_10602(i);
            if (questCompound.method_10550("id") == type.getOrdinal()) {
                questCompound.method_10569(satisfactionGaugeID, satisfactionGauge);
                questList.method_10606(i, questCompound);

                nbt.method_10566(questListID, questList);

                if (player instanceof class_3222 serverPlayer) {
                    syncQuestList(serverPlayer, questList);
                }

                return;
            }
        }

        if (player instanceof class_3222 serverPlayer) {
            syncQuestList(serverPlayer, questList);
        }
    }

    /**
     * Same clamping as setSatisfactionGauge, but the loop does not stop, so every entry with this
     * id is updated, and the list is sent whether or not any entry matched.
     */
    public static void setCurrentGauge(IEntityDataSaver player, QuestID type, int currentGauge) {
        currentGauge = Math.max(currentGauge, 0);
        class_2487 nbt = player.getPersistentData();

        class_2499 questList = nbt.method_10554(questListID, 10);

        for (int i = 0; i < questList.size(); i++) {
            class_2487 questCompound = questList.method_10602(i);
            if (questCompound.method_10550("id") == type.getOrdinal()) {
                questCompound.method_10569(currentGaugeID, currentGauge);
                questList.method_10606(i, questCompound);
                nbt.method_10566(questListID, questList);

            }
        }

        if (player instanceof class_3222 serverPlayer) {
            syncQuestList(serverPlayer, questList);
        }
    }

    /**
     * Gives the first matching entry's target, or 0 when the player has no entry for this quest;
     * Quest.checkCompletion then caps the new gauge at 0, since min(0 + 1, 0) is 0.
     */
    public static int getSatisfactionGauge(IEntityDataSaver player, QuestID type) {
        class_2487 nbt = player.getPersistentData();

        class_2499 questList = nbt.method_10554(questListID, 10);

        for (int i = 0; i < questList.size(); i++) {
            class_2487 questCompound = questList.method_10602(i);
            if (questCompound.method_10550("id") == type.getOrdinal()) {
                return questCompound.method_10550(satisfactionGaugeID);
            }
        }

        return 0;
    }

    /**
     * Gives 0 both for a quest with no entry and for one with no progress yet, so this value alone
     * cannot tell the two apart.
     */
    public static int getCurrentGauge(IEntityDataSaver player, QuestID type) {
        class_2487 nbt = player.getPersistentData();

        class_2499 questList = nbt.method_10554(questListID, 10);

        for (int i = 0; i < questList.size(); i++) {
            class_2487 questCompound = questList.method_10602(i);
            if (questCompound.method_10550("id") == type.getOrdinal()) {
                return questCompound.method_10550(currentGaugeID);
            }
        }

        return 0;
    }

    public static void syncRerollCount(class_3222 player, int rerollCount) {
        ServerPlayNetworking.send(player, new SynchronizeRerollCountPacket(rerollCount));
    }

    /**
     * Wraps the list in a compound under "QUEST_LIST_CONTAINER" before sending, so the list has to
     * be read back from that key on receipt.
     */
    public static void syncQuestList(class_3222 player, class_2499 questList) {
        class_2487 questListContainer = new class_2487();
        questListContainer.method_10566("QUEST_LIST_CONTAINER", questList);

        ServerPlayNetworking.send(player, new SynchronizeQuestListPacket(questListContainer));
    }

    public static String getRollCountID() {
        return rollCountID;
    }

    public static String getQuestListID() {
        return questListID;
    }
}
