// Stand-in for Fabric API's BiomeModifications: natural spawn entries added to the selected biomes, plus the plain
// monster spawner the stand-in server world runs with them (call spawnMonsters(world) once per world tick).
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

public final class BiomeModifications {
    public record SpawnEntry(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) { }

    public static final List<SpawnEntry> SPAWNS = new ArrayList<>();
    /** Spawn weight of the vanilla overworld monsters, which this spawner does not create: a roll landing there spawns nothing. */
    static final int VANILLA_MONSTER_WEIGHT = 515;
    static final int MONSTERS_NEAR_PLAYER_CAP = 8;

    private BiomeModifications() { }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
        if (weight <= 0 || minGroupSize < 1 || maxGroupSize < minGroupSize) throw new IllegalArgumentException("Bad spawn entry for " + type);
        SPAWNS.add(new SpawnEntry(selector, group, type, weight, minGroupSize, maxGroupSize));
    }

    /** Once a second, near each player with fewer than the cap of monsters around, tries one group of a weighted monster entry. */
    public static void spawnMonsters(class_3218 world) {
        if (world.method_8510() % 20 != 0 || world.method_8407() == class_1267.field_5801) return;
        List<SpawnEntry> entries = new ArrayList<>();
        int total = VANILLA_MONSTER_WEIGHT;
        for (SpawnEntry e : SPAWNS)
            if (e.group() == class_1311.field_6302 && e.selector().test(world::method_27983)) { entries.add(e); total += e.weight(); }
        if (entries.isEmpty()) return;
        class_5819 random = world.method_8409();
        for (class_3222 player : world.method_18456()) {
            if (world.method_8390(class_1308.class, player.method_5829().method_1014(64), m -> m.method_5864().method_5891() == class_1311.field_6302).size() >= MONSTERS_NEAR_PLAYER_CAP) continue;
            int roll = random.method_43048(total) - VANILLA_MONSTER_WEIGHT;
            SpawnEntry entry = null;
            for (SpawnEntry e : entries) if (roll >= 0 && (roll -= e.weight()) < 0) { entry = e; break; }
            if (entry == null) continue;
            double angle = random.method_43058() * Math.PI * 2, distance = 24 + random.method_43048(40);
            int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.method_23321() + Math.sin(angle) * distance);
            int count = random.method_39332(entry.minGroupSize(), entry.maxGroupSize());
            for (int i = 0; i < count; i++) {
                class_2338 pos = surface(world, x + random.method_43048(5) - 2, z + random.method_43048(5) - 2);
                if (pos == null || !class_1317.canSpawn(entry.type(), world, class_3730.field_16462, pos, random)) continue;
                class_1297 entity = entry.type().method_5883(world);
                if (entity == null) continue;
                entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360f, 0f);
                if (entity instanceof class_1308 mob) mob.method_5943(world, world.method_8404(pos), class_3730.field_16462, null);
                world.method_8649(entity);
            }
        }
    }

    /** The first free position above the highest non-air block of the column, or null for an empty column. */
    private static class_2338 surface(class_3218 world, int x, int z) {
        for (int y = world.method_31600() - 1; y >= world.method_31607(); y--)
            if (!world.method_22347(new class_2338(x, y, z))) return new class_2338(x, y + 1, z);
        return null;
    }
}
