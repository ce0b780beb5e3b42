/*
 * Converts the dungeon manager's active dungeons to and from an "activeDungeons" list of compound
 * tags. saveDungeons writes each dungeon's id, three coordinate int arrays and its state and type
 * enum names. loadDungeons rebuilds DungeonInstance objects from those fields and merges them into
 * ProjectJJK.dungeonManager's map. Dimension, spawn and center points, players, mobs and the
 * init/closed flags are not written, so a loaded dungeon recomputes its points in the constructor
 * and starts uninitialised.
 */
package net.zaldadex.game.system.pve.dungeon;

import java.util.HashMap;
import java.util.Map;

import net.zaldadex.ProjectJJK;
import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class DungeonDataHandler {
    // Save dungeons to NBT
    public static void saveDungeons(Map<class_2960, DungeonInstance> activeDungeons, class_2487 tag) {
        class_2499 dungeonsList = new class_2499();

        for (Map.Entry<class_2960, DungeonInstance> entry : activeDungeons.entrySet()) {
            DungeonInstance dungeon = entry.getValue();

            class_2487 dungeonTag = new class_2487();
            dungeonTag.method_10582("id", dungeon.getId().toString());
            // Each int array holds x, y, z in that order, and loadDungeons reads indexes 0 to 2
            // back in the same order.
            dungeonTag.method_10539("position", new int[]{dungeon.getPosition().method_10263(), dungeon.getPosition().method_10264(), dungeon.getPosition().method_10260()});
            dungeonTag.method_10539("size", new int[]{dungeon.getSize().method_10263(), dungeon.getSize().method_10264(), dungeon.getSize().method_10260()});
            dungeonTag.method_10539("portalPos", new int[]{dungeon.getPortalPos().method_10263(), dungeon.getPortalPos().method_10264(), dungeon.getPortalPos().method_10260()});
            // Enums are stored by name() so valueOf can restore them; a saved name that no longer
            // matches a constant makes valueOf throw IllegalArgumentException on load.
            dungeonTag.method_10582("state", dungeon.getState().name());
            dungeonTag.method_10582("dungeonType", dungeon.getDungeonType().name());

            dungeonsList.add(dungeonTag);
        }

        // Writing under this key replaces any list the tag already held there.
        tag.method_10566("activeDungeons", dungeonsList);
    }

    // Load dungeons from NBT
    public static void loadDungeons(class_2487 tag, MinecraftServer server) {
        Map<class_2960, DungeonInstance> activeDungeons = new HashMap<>();
        // Type 10 keeps only compound entries; a missing key yields an empty list, and nothing is
        // loaded.
        class_2499 dungeonsList = tag.method_10554("activeDungeons", 10); // 10 is for compound tag

        for (int i = 0; i < dungeonsList.size(); i++) {
            class_2487 dungeonTag = dungeonsList.method_10602(i);

            class_2960 id = class_2960.method_60654(dungeonTag.method_10558("id"));
            // The dimension is not saved, so every loaded dungeon gets the mod's dungeon dimension
            // type.
            class_5321<class_2874> dimension = ModDimensions.DUNGEON_DIM_TYPE;
            int[] posArray = dungeonTag.method_10561("position");
            class_2338 position = new class_2338(posArray[0], posArray[1], posArray[2]);
            int[] sizeArray = dungeonTag.method_10561("size");
            class_2382 size = new class_2382(sizeArray[0], sizeArray[1], sizeArray[2]);
            int[] portalPosArray = dungeonTag.method_10561("portalPos");
            class_2338 portalPos = new class_2338(portalPosArray[0], portalPosArray[1], portalPosArray[2]);
            // All loaded dungeons share the world found under ModDimensions.DUNGEON_LEVEL on the
            // given server.
            class_1937 world = server.method_3847(ModDimensions.DUNGEON_LEVEL);
            DungeonInstance.DungeonState state = DungeonInstance.DungeonState.valueOf(dungeonTag.method_10558("state"));
            DungeonType.DungeonTypes dungeonType = DungeonType.DungeonTypes.valueOf(dungeonTag.method_10558("dungeonType"));

            // Constructing each instance also registers its death listener.
            DungeonInstance dungeon = new DungeonInstance(
                    position,
                    dimension,
                    state,
                    size,
                    id,
                    dungeonType,
                    portalPos,
                    world
            );

            activeDungeons.put(id, dungeon);
        }

        // putAll merges: an entry with a matching id is replaced, and dungeons already in the
        // manager stay.
        ProjectJJK.dungeonManager.getActiveDungeons().putAll(activeDungeons);
    }
}
