/*
 * Stores a player's innate class identifier in persistent data and sends it to that player's
 * client. getClass returns null when none is stored, and RankData tolerates that by null-checking
 * the class it looks up.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeInnateClassPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class InnateClassData {
    /**
     * The player must be a server player, because it is cast for the sync.
     */
    public static void setClass(IEntityDataSaver player, String classID) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        nbt.method_10582("innate_class", classID);
        syncData((class_3222) player, classID);
    }

    public static String getClass(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10545("innate_class")) {
            return nbt.method_10558("innate_class");
        }

        return null;
    }

    public static void syncData(class_3222 player, String classID) {
        ServerPlayNetworking.send(player, new SynchronizeInnateClassPacket(classID));
    }
}
