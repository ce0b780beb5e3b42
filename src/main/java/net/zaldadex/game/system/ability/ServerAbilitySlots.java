/*
 * Keeps a player's eight general ability slots as a list of compounds under "abilities" in the
 * player's persistent data, each compound holding an "ability_id" string, with "empty" for a free
 * slot. getAbilityList creates the list if it is missing, and clearAbilities fills it with eight
 * empty entries. addAbility and the two removeAbility overloads then change single slots. Each
 * change is stored back under the same key and sent through syncClient, which turns the stored IDs
 * into Ability objects and sends them to that player. When the list key is absent, addAbility
 * silently returns, while the other mutators throw IllegalStateException.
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

public class ServerAbilitySlots {

    /**
     * Bound for addAbility's index and the slot count that clearAbilities writes; removal by index
     * checks the list's current size instead.
     */
    private static final int MAX_ABILITY_COUNT = 8;

    public static void addAbility(class_3222 player, String abilityID, int index) {
        // The ID is validated before the player data is touched, so a rejected ID changes nothing.
        if (!AbilityRegistry.abilityExists(abilityID)) throw new IllegalArgumentException("Ability ID (" + abilityID + ") does not exist.");

        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        // 9 = list tag, 10 = compound tag
        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);
            // An ID already present in any slot ends the call without writing or syncing, so one
            // ability never fills two slots.
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) return;
            }
            // Checked after the duplicate scan, so a duplicate ID with a bad index returns
            // silently; indexes 0 to 7 pass and 8 throws.
            if (index < 0 || index >= MAX_ABILITY_COUNT) throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            class_2487 abilityData = new class_2487();
            abilityData.method_10582("ability_id", abilityID);
            // Replaces the entry at the index instead of inserting, so the slot count is
            // unchanged.
            abilitiesList.method_10606(index, abilityData);
            nbt.method_10566("abilities", abilitiesList);
            syncClient(player, abilitiesList);
        }
    }

    /**
     * Marks one slot "empty"; the bound is the current list size, so on an eight-slot list index 7
     * is accepted and 8 throws.
     */
    public static void removeAbility(class_3222 player, int index) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);
            if (index < 0 || index >= abilitiesList.size()) throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            class_2487 emptyAbility = new class_2487();
            emptyAbility.method_10582("ability_id", "empty");
            abilitiesList.method_10606(index, emptyAbility);
            nbt.method_10566("abilities", abilitiesList);
            syncClient(player, abilitiesList);
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Every matching slot is emptied and each match triggers its own sync; when nothing matches,
     * no data changes and no packet is sent.
     */
    public static void removeAbility(class_3222 player, String abilityID) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) {
                    class_2487 emptyAbility = new class_2487();
                    emptyAbility.method_10582("ability_id", "empty");
                    abilitiesList.method_10606(i, emptyAbility);
                    nbt.method_10566("abilities", abilitiesList);
                    syncClient(player, abilitiesList);
                }
            }
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Creates an empty list under "abilities" when the key is missing and returns it, which lets
     * clearAbilities succeed afterwards; the new list holds no slots until then.
     */
    public static class_2499 getAbilityList(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities", 9)) {
            return nbt.method_10554("abilities", 10);
        }
        nbt.method_10566("abilities", new class_2499());
        return nbt.method_10554("abilities", 10);
    }

    /**
     * Empties the list and refills it with exactly MAX_ABILITY_COUNT "empty" entries; it throws on
     * a player whose list key was never created.
     */
    public static void clearAbilities(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);
            abilitiesList.clear();
            for (int i = 0; i < MAX_ABILITY_COUNT; i++) {
                class_2487 abilityData = new class_2487();
                abilityData.method_10582("ability_id", "empty");
                abilitiesList.add(abilityData);
            }
            nbt.method_10566("abilities", abilitiesList);
            syncClient(player, abilitiesList);
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Resolves each compound's ID in slot order, including "empty" ones, and skips non-compound
     * elements; the packet is sent with false, where ServerAbilityKeySlots sends true.
     */
    public static void syncClient(class_3222 player, class_2499 abilitiesList) {
        ArrayList<Ability> abilities = new ArrayList<>();
        for (class_2520 abilityElement : abilitiesList) {
            if (abilityElement instanceof class_2487 abilityData) {
                abilities.add(AbilityRegistry.getAbilityByIdentifier(abilityData.method_10558("ability_id")));
            }
        }
        ServerPlayNetworking.send(player, new SynchronizeAbilitySlotsPacket(abilities, false));
    }
}
