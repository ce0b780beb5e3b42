package net.zaldadex.data;

import java.util.ArrayList;
import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityInventoryPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * Holds data for techniques that that a player may use
 */
public class AbilityInventoryData {
    /**
     * Teaches an ability to player adds it to the 'ability_inventory'
     * Throws IllegalArgumentException if attempted to add an invalid ability
     * (e.g. an ability that does not exist in the registry)
     *
     * @param player ServerPlayer
     * @param abilityID ID of technique you want to teach
     * @implNote Modifies Entity Persistent Data and syncs with client
     *
     * @see net.zaldadex.game.system.ability.AbilityRegistry
     * @see net.zaldadex.game.system.ability.AbilityRegistry#getAbilityMap()
     */
    public static void teachAbility(class_3222 player, String abilityID) {
        // Checked before the NBT is touched, so an unknown id throws without creating the list.
        if (!AbilityRegistry.abilityExists(abilityID)) {
            throw new IllegalArgumentException("Ability ID (" + abilityID + ") does not exist.");
        }

        class_2487 nbt = (((IEntityDataSaver) player).getPersistentData());
        class_2499 abilitiesList;

        // 9 = list tag, 10 = compound tag
        if (nbt.method_10573("ability_inventory", 9)) {
            abilitiesList = nbt.method_10554("ability_inventory", 10);
        } else {
            abilitiesList = new class_2499();
            nbt.method_10566("ability_inventory", abilitiesList);
        }

        // A duplicate id returns here with no NBT change, no sync and no chat message.
        for (int i = 0; i < abilitiesList.size(); i++) {
            class_2487 abilityData = abilitiesList.method_10602(i);
            if (abilityData.method_10558("ability_id").equals(abilityID)) {
                return;
            }
        }

        class_2487 abilityData = new class_2487();
        abilityData.method_10582("ability_id", abilityID);
        abilitiesList.add(abilityData);
        nbt.method_10566("ability_inventory", abilitiesList);

        //Synchronize with Client
        syncClient(player, abilitiesList);

        // Builds the chat line as a colored dot, the translated prefix, and then the ability's
        // display name in brackets.
        class_5250 message = (class_5250) SimpleText.colorString(14957380, "\u25cf ");
        message.method_10852(class_2561.method_43471("projectjjk.ability.learned.prefix_message")
                .method_27692(class_124.field_1068));

        message.method_10852(class_2561.method_43470("[").method_27692(class_124.field_1065));
        // Relies on abilityExists having passed above for this id.
        message.method_10852(class_2561.method_43470(AbilityRegistry.getAbilityMap().get(abilityID).getDisplayName().getString())
                .method_27692(class_124.field_1060));
        message.method_10852(class_2561.method_43470("]").method_27692(class_124.field_1065));
        player.method_7353(message, false);
    }

    /**
     * Synchronizes player's ability inventory data
     * Abstracted packet for code and code simplicity
     * @param player ServerPlayer
     * @param abilitiesList NbtList Ability persistent data list
     */
    public static void syncClient(class_3222 player, class_2499 abilitiesList) {
        // Create a list to hold the abilities
        ArrayList<Ability> abilities = new ArrayList<>();

        // Iterate over each ability in the NbtList
        for (class_2520 abilityElement : abilitiesList) {
            // Entries that are not compounds are skipped. The result of getAbilityByIdentifier is
            // added unchecked, so the packet carries whatever it returns.
            if (abilityElement instanceof class_2487 abilityData) {
                // Extract the ability_id from the nested NBT
                String abilityId = abilityData.method_10558("ability_id");

                // Look up the Ability from AbilityRegistry by the ability_id
                Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityId);

                // Add the Ability to the list
                abilities.add(ability);
            }
        }

        // Send the packet to the client
        ServerPlayNetworking.send(player, new SynchronizeAbilityInventoryPacket(abilities));
    }

    /**
     * Check if a player has a specific ability in their ability inventory
     *
     * @param player ServerPlayerEntity to check ability inventory of
     * @param abilityID ID to check if player has
     * @return boolean if this ability ID is possessed by the player
     */
    public static boolean hasAbility(class_3222 player, String abilityID) {
        // Read-only: a missing list means false and nothing is created, unlike getAbilityList.
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10573("ability_inventory", 9)) {
            class_2499 abilitiesList = nbt.method_10554("ability_inventory", 10);
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (Objects.equals(abilityData.method_10558("ability_id"), abilityID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Retrieve the player's entire ability inventory list
     *
     * @param player ServerPlayerEntity to retrieve ability inventory of
     * @implNote Modifies Entity Persistent Data
     */
    public static class_2499 getAbilityList(class_3222 player) {
        // Creates and stores an empty list when none exists, so this always returns a list held in
        // the player's NBT. No sync is sent for that creation.
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10573("ability_inventory", 9)) {
            return nbt.method_10554("ability_inventory", 10);
        } else {
            nbt.method_10566("ability_inventory", new class_2499());
            return nbt.method_10554("ability_inventory", 10);
        }
    }

    /**
     * Clears a player's ability inventory
     *
     * @param player ServerPlayerEntity to clear ability inventory of
     * @implNote Modifies Entity Persistent Data
     */
    public static void clearAbilities(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        // Throws if the list was never created. Calling getAbilityList first avoids this, since it
        // creates one.
        if (nbt.method_10573("ability_inventory", 9)) {
            class_2499 abilitiesList = nbt.method_10554("ability_inventory", 10);
            // Clears in place and then syncs the now-empty list so the client drops all abilities.
            abilitiesList.clear();
            nbt.method_10566("ability_inventory", abilitiesList);
            syncClient(player, abilitiesList);
        } else {
            throw new IllegalStateException("Player does not have an ability_inventory list.");
        }
    }
}
