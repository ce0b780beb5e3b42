/*
 * Keeps a per-player overlay flag under the toggle_tooltips key, which can only be flipped here,
 * and sends each new value to that player's client.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeOverlayStatePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class OverlayData {
    /**
     * Inverts the stored flag and syncs the new value; with no flag stored yet, the first call
     * stores true.
     */
    public static void toggleOverlay(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        boolean tooltips_state = nbt.method_10577("toggle_tooltips");
        nbt.method_10556("toggle_tooltips", !tooltips_state);
        syncOverlay((class_3222) player, !tooltips_state);
    }

    public static boolean getOverlayState(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        return nbt.method_10577("toggle_tooltips");
    }

    public static void syncOverlay(class_3222 player, boolean state) {
        ServerPlayNetworking.send(player, new SynchronizeOverlayStatePacket(state));
    }
}
