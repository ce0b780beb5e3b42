/*
 * Keeps a player's four key-bound ability slots as a list of compounds under "abilities_key" in
 * the player's persistent data, each compound holding one "ability_id" string, with "empty"
 * marking a free slot. getAbilityList creates the list when it is missing, and clearAbilities then
 * fills it with four empty slots. addAbility and the two removeAbility overloads edit single
 * slots. Every change is written back under the same key and then passed to syncClient, which
 * resolves each stored ID through AbilityRegistry and sends the whole slot list to that player.
 * When the list key is absent, addAbility does nothing, while the other mutators throw
 * IllegalStateException.
 */
package net.zaldadex.game.system.ability;

import java.util.ArrayList;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeAbilitySlotsPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3222;

public class ServerAbilityKeySlots {

    /**
     * Upper bound for the index that addAbility accepts, and the number of empty slots that
     * clearAbilities writes; removeAbility by index checks against the current list size instead.
     */
    private static final int MAX_ABILITY_COUNT = 4;

    public static void addAbility(class_3222 player, String abilityID, int index) {
        // Unknown IDs are rejected before any data is read, so a failed call leaves the slots
        // unchanged.
        if (!AbilityRegistry.abilityExists(abilityID)) throw new IllegalArgumentException("Ability ID (" + abilityID + ") does not exist.");

        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        // 9 = list tag, 10 = compound tag
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);
            // An ability may sit in only one slot: if its ID is already stored anywhere, the call
            // returns without changing a slot or syncing.
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) return;
            }
            // The index is checked only after the duplicate scan, so a duplicate ID with a bad
            // index returns quietly instead of throwing; indexes 0 to 3 pass and 4 throws.
            if (index < 0 || index >= MAX_ABILITY_COUNT) throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            class_2487 abilityData = new class_2487();
            abilityData.method_10582("ability_id", abilityID);
            // Overwrites the compound at that index rather than inserting one, so the number of
            // slots stays the same.
            abilitiesList.method_10606(index, abilityData);
            // The list is stored back before syncing, so the saved data and the packet carry the
            // same slots.
            nbt.method_10566("abilities_key", abilitiesList);
            syncClient(player, abilitiesList);
        }
    }

    /**
     * Frees one slot by storing an "empty" entry there; the bound is the list's current size, so
     * on a four-slot list index 3 passes and 4 throws.
     */
    public static void removeAbility(class_3222 player, int index) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);
            if (index < 0 || index >= abilitiesList.size()) throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            class_2487 emptyAbility = new class_2487();
            emptyAbility.method_10582("ability_id", "empty");
            abilitiesList.method_10606(index, emptyAbility);
            nbt.method_10566("abilities_key", abilitiesList);
            syncClient(player, abilitiesList);
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Scans every slot and replaces each one whose ID matches with "empty", syncing once per
     * match; an ID that is not found changes nothing and sends no packet.
     */
    public static void removeAbility(class_3222 player, String abilityID) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) {
                    class_2487 emptyAbility = new class_2487();
                    emptyAbility.method_10582("ability_id", "empty");
                    abilitiesList.method_10606(i, emptyAbility);
                    nbt.method_10566("abilities_key", abilitiesList);
                    syncClient(player, abilitiesList);
                }
            }
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Returns the stored slot list, first putting an empty list under the key if none exists, so
     * later calls find the key; that new list has no slots until clearAbilities fills it.
     */
    public static class_2499 getAbilityList(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            return nbt.method_10554("abilities_key", 10);
        }
        nbt.method_10566("abilities_key", new class_2499());
        return nbt.method_10554("abilities_key", 10);
    }

    /**
     * Resets the list to exactly MAX_ABILITY_COUNT "empty" entries whatever its earlier length; it
     * throws if the key was never created, so on a new player getAbilityList has to run first.
     */
    public static void clearAbilities(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);
            abilitiesList.clear();
            for (int i = 0; i < MAX_ABILITY_COUNT; i++) {
                class_2487 abilityData = new class_2487();
                abilityData.method_10582("ability_id", "empty");
                abilitiesList.add(abilityData);
            }
            nbt.method_10566("abilities_key", abilitiesList);
            syncClient(player, abilitiesList);
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Builds the packet payload in slot order, skipping any element that is not a compound, and
     * looks up each stored ID, "empty" included, in AbilityRegistry; the packet's second argument
     * is true here and false in ServerAbilitySlots.
     */
    public static void syncClient(class_3222 player, class_2499 abilitiesList) {
        ArrayList<Ability> abilities = new ArrayList<>();
        for (class_2520 abilityElement : abilitiesList) {
            if (abilityElement instanceof class_2487 abilityData) {
                abilities.add(AbilityRegistry.getAbilityByIdentifier(abilityData.method_10558("ability_id")));
            }
        }
        ServerPlayNetworking.send(player, new SynchronizeAbilitySlotsPacket(abilities, true));
    }
}
