/*
 * Stores a per-player counter flag under the counter_state key and pushes each change to that
 * player's client. isCounterState reads the stored value back without syncing.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeCounterPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class CounterData {

    /**
     * The player must be a server player, because it is cast for the sync. The flag is written
     * before the packet is sent.
     */
    public static void setCounter(IEntityDataSaver player, boolean state) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        nbt.method_10556("counter_state", state);
        syncCounter((class_3222) player, state);
    }

    public static boolean isCounterState(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        return nbt.method_10577("counter_state");
    }

    public static void syncCounter(class_3222 player, boolean state) {
        ServerPlayNetworking.send(player, new SynchronizeCounterPacket(state));
    }
}
