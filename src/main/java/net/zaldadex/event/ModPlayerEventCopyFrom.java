/*
 * Carries a player's mod data from the old server player entity to its replacement when Fabric
 * fires ServerPlayerEvents.CopyFrom, and pushes each copied value to the client through the
 * matching sync call. Scalar entries are copied only when present in the old persistent data,
 * while the quest, ability, ability key and ability inventory lists are always copied. The last
 * step sets health values from the old rank. The alive flag is not read, so the same copy runs in
 * every case.
 */
package net.zaldadex.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.zaldadex.data.AbilityHudPointerData;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.AbilityPopUpMenuPointerData;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.DamageMultiplierData;
import net.zaldadex.data.GlowingData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.OverlayData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.XPData;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import net.minecraft.class_1657;
import net.minecraft.class_2499;
import net.minecraft.class_3222;

public class ModPlayerEventCopyFrom implements ServerPlayerEvents.CopyFrom {

    @Override
    public void copyFromPlayer(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        // Both entities are cast to IEntityDataSaver to reach getPersistentData; player refers to
        // newPlayer and is cast back to class_3222 wherever a sync call needs it.
        IEntityDataSaver original = (IEntityDataSaver) oldPlayer;
        IEntityDataSaver player = (IEntityDataSaver) newPlayer;

        // Rank, glowing entities and glowing color go through their data helpers instead of direct
        // writes to the persistent data.
        if (original.getPersistentData().method_10545("rank")) {
            RankData.setRank(player, RankData.getRank(original));
        }

        if (original.getPersistentData().method_10545("glowing_entities")) {
            GlowingData.syncGlowing(newPlayer, GlowingData.getGlowingEntities(original));
        }

        if (original.getPersistentData().method_10545("glowing_color")) {
            GlowingData.syncGlowingColor(newPlayer, GlowingData.getGlowingColor(original));
        }

        // Each guarded block below follows one pattern: method_10545 on the old data gates it, the
        // value is written under the same key in the new data, and the same value is passed to the
        // sync call so the client matches the server.
        if (original.getPersistentData().method_10545(QuestData.rollCountID)) {
            player.getPersistentData().method_10569(QuestData.rollCountID, original.getPersistentData().method_10550(QuestData.rollCountID));
            QuestData.syncRerollCount((class_3222) player, original.getPersistentData().method_10550(QuestData.rollCountID));
        }

        // The damage multiplier uses the float accessors, unlike the integer entries around it.
        if (original.getPersistentData().method_10545("damage_multiplier")) {
            player.getPersistentData().method_10548("damage_multiplier", original.getPersistentData().method_10583("damage_multiplier"));
            DamageMultiplierData.syncDamageMultiplier(original.getPersistentData().method_10583("damage_multiplier"), (class_3222) player);
        }

        if (original.getPersistentData().method_10545("max_cursed_energy")) {
            player.getPersistentData().method_10569("max_cursed_energy", original.getPersistentData().method_10550("max_cursed_energy"));
            CursedEnergyData.syncMaxCursedEnergy(original.getPersistentData().method_10550("max_cursed_energy"), (class_3222) player);
        }

        if (original.getPersistentData().method_10545("ce_regen_timeout")) {
            player.getPersistentData().method_10569("ce_regen_timeout", original.getPersistentData().method_10550("ce_regen_timeout"));
            CursedEnergyData.syncRegenTimeout(original.getPersistentData().method_10550("ce_regen_timeout"), (class_3222) player);
        }

        if (original.getPersistentData().method_10545("ce_regen_rate")) {
            player.getPersistentData().method_10569("ce_regen_rate", original.getPersistentData().method_10550("ce_regen_rate"));
            CursedEnergyData.syncBaseRegenRate(original.getPersistentData().method_10550("ce_regen_rate"), (class_3222) player);
        }

        if (original.getPersistentData().method_10545("ce_rest_regen_rate")) {
            player.getPersistentData().method_10569("ce_rest_regen_rate", original.getPersistentData().method_10550("ce_rest_regen_rate"));
            CursedEnergyData.syncRestRegenRate(original.getPersistentData().method_10550("ce_rest_regen_rate"), (class_3222) player);
        }

        // These four lists are copied without a presence check; each list read from the old data
        // is stored in the new data under the same key and then sent to the client.
        class_2499 questList = original.getPersistentData().method_10554("quest_list", 10);
        player.getPersistentData().method_10566("quest_list", questList);
        QuestData.syncQuestList((class_3222) player, questList);

        class_2499 abilitiesList = original.getPersistentData().method_10554("abilities", 10);
        player.getPersistentData().method_10566("abilities", abilitiesList);
        ServerAbilitySlots.syncClient((class_3222) player, abilitiesList);

        class_2499 abilitiesKeyList = original.getPersistentData().method_10554("abilities_key", 10);
        player.getPersistentData().method_10566("abilities_key", abilitiesKeyList);
        ServerAbilityKeySlots.syncClient((class_3222) player, abilitiesKeyList);

        class_2499 abilityInventory = original.getPersistentData().method_10554("ability_inventory", 10);
        player.getPersistentData().method_10566("ability_inventory", abilityInventory);
        AbilityInventoryData.syncClient((class_3222) player, abilityInventory);

        // Pointer values are synced from the new data after the write, which at that point holds
        // the same value as the old data.
        if (original.getPersistentData().method_10545("ability_hud_pointer")) {
            player.getPersistentData().method_10569("ability_hud_pointer", original.getPersistentData().method_10550("ability_hud_pointer"));
            AbilityHudPointerData.syncPointer((class_3222) player, player.getPersistentData().method_10550("ability_hud_pointer"));
        }

        if (original.getPersistentData().method_10545("ability_popup_menu_pointer")) {
            player.getPersistentData().method_10569("ability_popup_menu_pointer", original.getPersistentData().method_10550("ability_popup_menu_pointer"));
            AbilityPopUpMenuPointerData.syncPointer((class_3222) player, player.getPersistentData().method_10550("ability_popup_menu_pointer"), 8);
        }

        if (original.getPersistentData().method_10545("toggle_tooltips")) {
            player.getPersistentData().method_10556("toggle_tooltips", original.getPersistentData().method_10577("toggle_tooltips"));
            OverlayData.syncOverlay((class_3222) player, player.getPersistentData().method_10577("toggle_tooltips"));
        }

        // The op flag and tooltip toggle use the boolean accessors, while innate_class and
        // blood_control_type below use the string accessors.
        if (original.getPersistentData().method_10545("op")) {
            player.getPersistentData().method_10556("op", original.getPersistentData().method_10577("op"));
            OpData.syncOpState((class_3222) player, player.getPersistentData().method_10577("op"));
        }

        if (original.getPersistentData().method_10545("innate_class")) {
            player.getPersistentData().method_10582("innate_class", original.getPersistentData().method_10558("innate_class"));
            InnateClassData.syncData((class_3222) player, player.getPersistentData().method_10558("innate_class"));
        }

        if (original.getPersistentData().method_10545("jjk_total_exp")) {
            player.getPersistentData().method_10569("jjk_total_exp", original.getPersistentData().method_10550("jjk_total_exp"));
            XPData.syncXp((class_3222) player, player.getPersistentData().method_10550("jjk_total_exp"));
        }

        // The stored string is converted with BloodControlType.value and handed to
        // setBloodControlType; no separate sync call is made here.
        if (original.getPersistentData().method_10545("blood_control_type")) {
            BloodControlData.setBloodControlType(player, BloodControlData.BloodControlType.value(original.getPersistentData().method_10558("blood_control_type")));
        }

        // The rank is read from the old entity without a presence check and drives a fixed health
        // table. Each case passes one value to PlayerManager.setMaxHealth and twice that value to
        // method_6033; for example, GRADE_1 gives 40.0F and 80.0F, and SPECIAL_GRADE gives 50.0F
        // and 100.0F.
        Rank rank = RankData.getRank(original);
        switch (rank) {
            case GRADE_4 -> {
                PlayerManager.setMaxHealth((class_1657) player, 10.0F);
                ((class_3222) player).method_6033(20.0F);
            }
            case GRADE_3 -> {
                PlayerManager.setMaxHealth((class_1657) player, 15.0F);
                ((class_3222) player).method_6033(30.0F);
            }
            case SEMI_GRADE_2 -> {
                PlayerManager.setMaxHealth((class_1657) player, 20.0F);
                ((class_3222) player).method_6033(40.0F);
            }
            case GRADE_2 -> {
                PlayerManager.setMaxHealth((class_1657) player, 25.0F);
                ((class_3222) player).method_6033(50.0F);
            }
            case SEMI_GRADE_1 -> {
                PlayerManager.setMaxHealth((class_1657) player, 30.0F);
                ((class_3222) player).method_6033(60.0F);
            }
            case GRADE_1 -> {
                PlayerManager.setMaxHealth((class_1657) player, 40.0F);
                ((class_3222) player).method_6033(80.0F);
            }
            case SPECIAL_GRADE -> {
                PlayerManager.setMaxHealth((class_1657) player, 50.0F);
                ((class_3222) player).method_6033(100.0F);
            }
            // Any rank not listed leaves the new entity's health values as they are.
            default -> {
            }
        }
    }
}
