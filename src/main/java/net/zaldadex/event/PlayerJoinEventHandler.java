/*
 * Registers join handlers on both sides. On the client, joining sends the popup menu pointer
 * packet with 0 and the current menu's ability count. On the server, joining resets the glowing
 * list, pushes stored mod data to the client and fills zero-valued cursed energy and damage
 * settings with defaults. It also gives a CURSED_RELIC_OF_AFFINITY to a player who has no innate
 * class and does not carry one.
 */
package net.zaldadex.event;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.zaldadex.data.AbilityHudPointerData;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.DamageMultiplierData;
import net.zaldadex.data.GlowingData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.OverlayData;
import net.zaldadex.data.RankData;
import net.zaldadex.data.XPData;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.item.ModItems;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityPopupMenuOverlayPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;

public class PlayerJoinEventHandler {

    public static void registerPlayerJoinEventClient() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // getCurrentMenu is used without a null check, so a menu must exist by the time the
            // client joins.
            AbilityPopUpMenu currentMenu = AbilityPopUpMenuOverlayClient.getCurrentMenu();
            int maxSize = currentMenu.getAbilities().size();

            ClientPlayNetworking.send(new SynchronizeAbilityPopupMenuOverlayPointerPacket(0, maxSize));
        });
    }

    public static void registerPlayerJoinEvent() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            // The glowing list is set to a new empty ArrayList on every join, before anything is
            // synced.
            GlowingData.setGlowing((IEntityDataSaver) player, new ArrayList<>());

            GlowingData.syncGlowingColor(player, GlowingData.getGlowingColor((IEntityDataSaver) player));
            RankData.syncRank(player, RankData.getRank((IEntityDataSaver) player));

            // Only a zero total leads to the addPlayerXP call with 0; any other total is neither
            // changed nor sent here.
            if (XPData.getPlayerTotalXP((IEntityDataSaver) player) == 0) {
                XPData.addPlayerXP((IEntityDataSaver) player, 0);
            }

            CursedEnergyData.syncCursedEnergy(CursedEnergyData.getEnergy((IEntityDataSaver) player), player);

            CursedEnergyData.syncMaxCursedEnergy(CursedEnergyData.getMaxEnergy((IEntityDataSaver) player), player);

            // A missing blood control type is stored as NONE; only an existing type is synced.
            if (BloodControlData.getBloodControlType((IEntityDataSaver) player) == null) {
                BloodControlData.setBloodControlType((IEntityDataSaver) player, BloodControlData.BloodControlType.NONE);
            } else {
                BloodControlData.syncBloodControlType(BloodControlData.getBloodControlType((IEntityDataSaver) player), player);
            }

            // Each slot list is synced before the empty check, so the client receives the list as
            // read, and clearAbilities runs afterwards only when that list is empty.
            ServerAbilitySlots.syncClient(player, ServerAbilitySlots.getAbilityList(player));
            if (ServerAbilitySlots.getAbilityList(player).isEmpty()) {
                ServerAbilitySlots.clearAbilities(player);
            }

            ServerAbilityKeySlots.syncClient(player, ServerAbilityKeySlots.getAbilityList(player));
            if (ServerAbilityKeySlots.getAbilityList(player).isEmpty()) {
                ServerAbilityKeySlots.clearAbilities(player);
            }

            AbilityInventoryData.syncClient(player, AbilityInventoryData.getAbilityList(player));

            AbilityHudPointerData.syncPointer(player, AbilityHudPointerData.getAbilityHudPointer((IEntityDataSaver) player));
            OverlayData.syncOverlay(player, OverlayData.getOverlayState((IEntityDataSaver) player));
            OpData.syncOpState(player, OpData.getOpState((IEntityDataSaver) player));

            // A reroll count of 0 is written back as 0 rather than synced; any other count is sent
            // to the client.
            if (QuestData.getRerollCount((IEntityDataSaver) player) == 0) {
                QuestData.setRerollCount((IEntityDataSaver) player, 0);
            } else {
                QuestData.syncRerollCount(player, QuestData.getRerollCount((IEntityDataSaver) player));
            }

            if (!QuestData.getQuestListData((IEntityDataSaver) player).isEmpty() || QuestData.getQuestListData((IEntityDataSaver) player) != null) {
                QuestData.syncQuestList(player, QuestData.getQuestListData((IEntityDataSaver) player));
            }

            // A stored 0 counts as unset: the regen timeout becomes 4, the base rate 2 and the
            // rest rate 50, the values CursedEnergyRegenerationHandler reads each tick. A player
            // below max energy with these defaults gains 2 per tick, or 50 when method_6113 is
            // true, whenever isCurseEnergySleep is false.
            if (CursedEnergyData.getRegenTimeout((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setRegenTimeout((IEntityDataSaver) player, 4);
            }

            if (CursedEnergyData.getBaseRegenRate((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setBaseRegenRate((IEntityDataSaver) player, 2);
            }

            if (CursedEnergyData.getRestRegenRate((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setRestRegenRate((IEntityDataSaver) player, 50);
            }

            if (CursedEnergyData.getMaxEnergy((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setMaxEnergy((IEntityDataSaver) player, 0);
            }

            // A damage multiplier of 0 is replaced with 1.0F; any other value is only synced.
            if (DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player) == 0) {
                DamageMultiplierData.setDamageMultiplier(player, 1.0F);
            } else {
                DamageMultiplierData.syncDamageMultiplier(DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player), player);
            }

            // Scans inventory slots from 0 up to method_5439() minus one and stops at the first
            // CURSED_RELIC_OF_AFFINITY.
            boolean hasClassItem = false;

            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                if (player.method_31548().method_5438(i).method_7909() == ModItems.CURSED_RELIC_OF_AFFINITY) {
                    hasClassItem = true;
                    break;
                }
            }

            // A stored innate class is synced. Without one, a relic is given through method_7270
            // only when the scan found none, so rejoining while still holding it does not add a
            // second.
            if (InnateClassData.getClass((IEntityDataSaver) player) != null) {
                InnateClassData.syncData(player, InnateClassData.getClass((IEntityDataSaver) player));
            } else {
                if (!hasClassItem) {
                    player.method_7270(ModItems.CURSED_RELIC_OF_AFFINITY.method_7854());
                }
            }
        });
    }
}
