/*
 * Keeps a player's experience total as an int under "jjk_total_exp" in getPersistentData; each
 * write also sends the new value to that player's client as a SynchronizeXPPacket.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeXPPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class XPData {

    private static final String XP_KEY = "jjk_total_exp";

    public static void addPlayerXP(IEntityDataSaver player, int xp) {
        class_2487 nbt = player.getPersistentData();
        int current_exp = nbt.method_10550(XP_KEY);
        // 50 stored plus 30 gives 80, saved and synced; negative xp lowers the total, and sums
        // past Integer.MAX_VALUE wrap negative.
        int new_exp = current_exp + xp;
        nbt.method_10569(XP_KEY, new_exp);
        syncXp((class_3222) player, new_exp);
    }

    public static void setPlayerXP(IEntityDataSaver player, int xp) {
        class_2487 nbt = player.getPersistentData();
        nbt.method_10569(XP_KEY, xp);
        syncXp((class_3222) player, xp);
    }

    public static int getPlayerTotalXP(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550(XP_KEY);
    }

    public static void syncXp(class_3222 player, int xp) {
        ServerPlayNetworking.send(player, new SynchronizeXPPacket(xp));
    }
}
