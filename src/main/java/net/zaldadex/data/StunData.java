/*
 * Holds a per-player stun flag under key "stun" in getPersistentData, sending each change to that
 * player's client as a SynchronizeStunPacket.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeStunPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class StunData {
    public static void setStun(IEntityDataSaver player, boolean state) {
        class_2487 nbt = player.getPersistentData();
        nbt.method_10556("stun", state);
        // Throws ClassCastException if the player is not also a class_3222, after the flag is
        // already stored.
        syncStun((class_3222) player, state);
    }

    public static boolean isStunned(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10577("stun");
    }

    public static void syncStun(class_3222 player, boolean state) {
        ServerPlayNetworking.send(player, new SynchronizeStunPacket(state));
    }
}
