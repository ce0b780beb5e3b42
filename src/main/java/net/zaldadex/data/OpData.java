/*
 * Keeps a per-player op flag in persistent data, set directly or by toggling, and sends each
 * change to that player's client.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeOPStatePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class OpData {
    /**
     * Reads the current flag, writes its inverse and syncs that inverse. An absent flag reads as
     * false, so the first toggle turns it on.
     */
    public static void toggleOp(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        boolean op_state = nbt.method_10577("op");
        nbt.method_10556("op", !op_state);
        syncOpState((class_3222) player, !op_state);
    }

    /**
     * Unlike the toggle, this writes the given state whatever was stored before.
     */
    public static void setOpState(IEntityDataSaver player, boolean state) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        nbt.method_10556("op", state);
        syncOpState((class_3222) player, state);
    }

    public static boolean getOpState(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        return nbt.method_10577("op");
    }

    public static void syncOpState(class_3222 player, boolean state) {
        ServerPlayNetworking.send(player, new SynchronizeOPStatePacket(state));
    }
}
