/*
 * Keeps, per player, a list of entity UUIDs and a glow color in persistent data, and sends each
 * change to the client when the player is a server player. setGlowing replaces the whole stored
 * list, and getGlowingEntities rebuilds a fresh list from it.
 */
package net.zaldadex.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeGlowingColorPacket;
import net.zaldadex.network.packets.S2C.SynchronizeGlowingDataPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_3222;

public class GlowingData {

    public static final String glowingTag = "glowing_entities";
    public static final String glowingColorTag = "glowing_color";

    /**
     * The color is always stored, but the sync is skipped for a player that is not a server
     * player, so this call cannot fail on a cast.
     */
    public static void setGlowingColor(IEntityDataSaver player, int color) {
        class_2487 nbt = player.getPersistentData();
        nbt.method_10569(glowingColorTag, color);
        if (player instanceof class_3222) syncGlowingColor((class_3222) player, color);
    }

    /**
     * Returns 0 when no color has been stored.
     */
    public static int getGlowingColor(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        if (nbt.method_10545(glowingColorTag)) return nbt.method_10550(glowingColorTag);

        return 0;
    }

    /**
     * Each call overwrites the previous list. An empty input stores and sends an empty list, so
     * the glowing set becomes empty.
     */
    public static void setGlowing(IEntityDataSaver player, List<UUID> entityUUIDs) {
        class_2487 nbt = player.getPersistentData();

        class_2499 uuidList = new class_2499();
        for (UUID uuid : entityUUIDs) uuidList.add(class_2512.method_25929(uuid));

        nbt.method_10566(glowingTag, uuidList);

        if (player instanceof class_3222) syncGlowing((class_3222) player, entityUUIDs);
    }

    /**
     * Returns a new list on every call, empty when nothing is stored, so callers can change it
     * without touching the stored data.
     */
    public static List<UUID> getGlowingEntities(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        if (nbt.method_10545(glowingTag)) {
            class_2499 uuidList = nbt.method_10554(glowingTag, 11);
            List<UUID> uuids = new ArrayList<>();
            for (class_2520 nbtElement : uuidList) {
                uuids.add(class_2512.method_25930(nbtElement));
            }
            return uuids;
        }

        return new ArrayList<>();
    }

    public static void syncGlowing(class_3222 player, List<UUID> glowingEntities) {
        ServerPlayNetworking.send(player, new SynchronizeGlowingDataPacket(glowingEntities));
    }

    public static void syncGlowingColor(class_3222 player, int color) {
        ServerPlayNetworking.send(player, new SynchronizeGlowingColorPacket(color));
    }
}
