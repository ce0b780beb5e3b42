/*
 * Keeps a player's cursed energy, its maximum and three regeneration settings in persistent data.
 * Each setter clamps its input, stores it and sends the new value to that player's client with a
 * dedicated packet. Current energy is held between zero and the stored maximum, and lowering the
 * maximum pulls the current energy down first. Getters only read the stored ints and send nothing,
 * while every setter casts the player to a server player for the sync.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeCEBaseRegenerationRatePacket;
import net.zaldadex.network.packets.S2C.SynchronizeCERegenerationTimeoutPacket;
import net.zaldadex.network.packets.S2C.SynchronizeCERestRegenerationRatePacket;
import net.zaldadex.network.packets.S2C.SynchronizeCursedEnergyPacket;
import net.zaldadex.network.packets.S2C.SynchronizeMaxCursedEnergyPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class CursedEnergyData {
    /**
     * Clamps to the range from 0 to the stored maximum. With a maximum of 400, a request of 500
     * stores 400 and a request of -5 stores 0; with a maximum of 0, every request stores 0.
     */
    public static void setEnergy(IEntityDataSaver player, int amount) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (amount <= 0) {
            amount = 0;
        } else if (amount >= ((IEntityDataSaver) player).getPersistentData().method_10550("max_cursed_energy")) {
            amount = ((IEntityDataSaver) player).getPersistentData().method_10550("max_cursed_energy");
        }

        nbt.method_10569("cursed_energy", amount);
        syncCursedEnergy(amount, (class_3222) player);
    }

    /**
     * Negative maximums become 0. If current energy exceeds the new maximum, it is lowered while
     * the old, larger maximum is still stored, so setEnergy keeps the requested value. For
     * example, energy 700 with maximum 1000 and a new maximum of 400 stores energy 400, then
     * maximum 400.
     */
    public static void setMaxEnergy(IEntityDataSaver player, int amount) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        int cursed_energy = nbt.method_10550("cursed_energy");
        amount = Math.max(amount, 0);

        // Energy at or below the new maximum is left unchanged.
        if (cursed_energy > amount) {
            setEnergy(player, amount);
        }

        nbt.method_10569("max_cursed_energy", amount);
        syncMaxCursedEnergy(amount, (class_3222) player);
    }

    /**
     * Negative timeouts are stored as 0, and the client receives the clamped value.
     */
    public static void setRegenTimeout(IEntityDataSaver player, int amount) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        amount = Math.max(0, amount);

        nbt.method_10569("ce_regen_timeout", amount);
        syncRegenTimeout(amount, (class_3222) player);
    }

    /**
     * Like the rest-rate setter below, a negative rate is raised to 0 before it is stored and
     * synced.
     */
    public static void setBaseRegenRate(IEntityDataSaver player, int amount) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        amount = Math.max(0, amount);

        nbt.method_10569("ce_regen_rate", amount);
        syncBaseRegenRate(amount, (class_3222) player);
    }

    public static void setRestRegenRate(IEntityDataSaver player, int amount) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        amount = Math.max(0, amount);

        nbt.method_10569("ce_rest_regen_rate", amount);
        syncRestRegenRate(amount, (class_3222) player);
    }

    public static int getRestRegenRate(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        return nbt.method_10550("ce_rest_regen_rate");
    }

    public static int getBaseRegenRate(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        return nbt.method_10550("ce_regen_rate");
    }

    public static int getRegenTimeout(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        return nbt.method_10550("ce_regen_timeout");
    }

    public static int getEnergy(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        return nbt.method_10550("cursed_energy");
    }

    public static int getMaxEnergy(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        return nbt.method_10550("max_cursed_energy");
    }

    public static void syncBaseRegenRate(int value, class_3222 player) {
        ServerPlayNetworking.send(player, new SynchronizeCEBaseRegenerationRatePacket(value));
    }

    public static void syncRestRegenRate(int value, class_3222 player) {
        ServerPlayNetworking.send(player, new SynchronizeCERestRegenerationRatePacket(value));
    }

    public static void syncRegenTimeout(int timeout, class_3222 player) {
        ServerPlayNetworking.send(player, new SynchronizeCERegenerationTimeoutPacket(timeout));
    }

    public static void syncMaxCursedEnergy(int max_energy, class_3222 player) {
        ServerPlayNetworking.send(player, new SynchronizeMaxCursedEnergyPacket(max_energy));
    }

    public static void syncCursedEnergy(int cursed_energy, class_3222 player) {
        ServerPlayNetworking.send(player, new SynchronizeCursedEnergyPacket(cursed_energy));
    }
}
