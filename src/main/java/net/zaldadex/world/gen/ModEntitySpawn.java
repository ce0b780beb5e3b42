package net.zaldadex.world.gen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1314;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9170;

/**
 * Natural spawns of the cursed spirits in the overworld. Grade 4 spirits may appear on the surface
 * at any time of day; stronger ones only where it is dark (canSpawnOnSurfaceNight). The special grade
 * never spawns naturally: it is a dungeon and ritual boss.
 */
public class ModEntitySpawn {
    public static void addEntitySpawn() {
        // Grade 4
        addSurfaceSpawn(ModEntities.CURSED_COW_ENTITY, 20, 1, 3, false);
        addSurfaceSpawn(ModEntities.CURSED_PIG_ENTITY, 20, 1, 3, false);
        addSurfaceSpawn(ModEntities.CURSED_SHEEP_ENTITY, 20, 1, 3, false);

        // Grade 3
        addSurfaceSpawn(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 10, 1, 2, true);
        addSurfaceSpawn(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 10, 1, 2, true);
        addSurfaceSpawn(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, 10, 1, 2, true);

        // Grade 2 and 1 are rare and come alone
        addSurfaceSpawn(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, 5, 1, 1, true);
        addSurfaceSpawn(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, 5, 1, 1, true);
        addSurfaceSpawn(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, 2, 1, 1, true);
    }

    private static <T extends class_1314> void addSurfaceSpawn(class_1299<T> type, int weight, int minGroupSize, int maxGroupSize, boolean nightOnly) {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, type, weight, minGroupSize, maxGroupSize);
        class_1317.method_20637(type, class_9170.field_48745, class_2902.class_2903.field_13203,
                nightOnly ? JJKEntity::canSpawnOnSurfaceNight : JJKEntity::canSpawnOnSurface);
    }
}
