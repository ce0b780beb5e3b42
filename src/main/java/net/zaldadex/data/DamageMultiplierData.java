/*
 * Stores a per-player damage multiplier as a float in persistent data and sends each new value to
 * that player's client. The getter reads it back without syncing.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeDamageMultiplierPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class DamageMultiplierData {

    /**
     * Takes the server player directly, so no cast is needed for the sync. The value is stored
     * unclamped, and RankData passes values from 1 to 1.5 by rank.
     */
    public static void setDamageMultiplier(class_3222 serverPlayer, float multiplier) {
        IEntityDataSaver player = (IEntityDataSaver) serverPlayer;
        class_2487 tag = player.getPersistentData();
        tag.method_10548("damage_multiplier", multiplier);
        syncDamageMultiplier(multiplier, serverPlayer);
    }

    public static float getDamageMultiplier(IEntityDataSaver player) {
        class_2487 tag = player.getPersistentData();
        return tag.method_10583("damage_multiplier");
    }

    public static void syncDamageMultiplier(float multiplier, class_3222 player) {
        ServerPlayNetworking.send(player, new SynchronizeDamageMultiplierPacket(multiplier));
    }
}
