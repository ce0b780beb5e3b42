/*
 * Sets up a wave encounter around a point: the constructor gathers server players within radius of
 * center, averages their ranks, picks weighted mob and boss pools and a wave-size range for that
 * average, then spawns the wave at random surface spots and schedules one boss. Each init step
 * reads what the previous one filled, so their order matters. The mobs list holds every spawned
 * entity, wave first and boss last.
 */
package net.zaldadex.game.system.pve;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ChallengeArena {
    private final double radius;
    private final ArrayList<class_3222> players;
    private final class_3218 world;
    private final class_243 center;
    private final Random random = new Random();
    private Pair<Integer, Integer> waveMobsToSpawn;

    /**
     * Must be empty when spawnMobs starts, so that index i matches the i-th wave mob.
     */
    private final ArrayList<class_1309> mobs = new ArrayList<>();
    private final ArrayList<Pair<class_1299<? extends class_1309>, Double>> mobPool = new ArrayList<>();
    private final ArrayList<Pair<class_1299<? extends class_1309>, Double>> bossPool = new ArrayList<>();
    private Rank averageRank = Rank.GRADE_4;

    public ChallengeArena(double radius, class_3218 world, class_243 center) {
        this.radius = radius;
        this.players = new ArrayList<>();
        this.world = world;
        this.center = center;
        // initAverageRank needs players, the pool and wave-size steps need averageRank, and
        // spawnMobs needs both pools and waveMobsToSpawn.
        initPlayers();
        initAverageRank();
        initMobPool();
        initBossPool();
        initWaveMobsToSpawn();

        spawnMobs();
    }

    /**
     * The branches don't overlap, so a rank sets at most one range; a rank that matches none
     * leaves waveMobsToSpawn null.
     */
    private void initWaveMobsToSpawn() {
        if(averageRank == Rank.GRADE_4 || averageRank == Rank.GRADE_3) {
            waveMobsToSpawn = new Pair<>(4,6);
        }

        if(averageRank == Rank.SEMI_GRADE_2 || averageRank == Rank.GRADE_2) {
            waveMobsToSpawn = new Pair<>(6,8);
        }

        if(averageRank == Rank.SEMI_GRADE_1 || averageRank == Rank.GRADE_1) {
            waveMobsToSpawn = new Pair<>(8,15);
        }

        if(averageRank == Rank.SPECIAL_GRADE) {
            waveMobsToSpawn = new Pair<>(15,20);
        }
    }

    /**
     * Each branch's weights add up to 100, e.g. GRADE_3 gives 10 to each cursed animal and 35 to
     * each of two spirits; the picker divides by the real total, so other sums would also work.
     * Clearing first stops repeat calls from stacking entries.
     */
    private void initMobPool() {
        mobPool.clear();

        if(averageRank == Rank.GRADE_4) {
            mobPool.add(new Pair<>(ModEntities.CURSED_COW_ENTITY, 30d));
            mobPool.add(new Pair<>(ModEntities.CURSED_PIG_ENTITY, 30d));
            mobPool.add(new Pair<>(ModEntities.CURSED_SHEEP_ENTITY, 30d));

            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 10d));
        }

        if(averageRank == Rank.GRADE_3) {
            mobPool.add(new Pair<>(ModEntities.CURSED_COW_ENTITY, 10d));
            mobPool.add(new Pair<>(ModEntities.CURSED_PIG_ENTITY, 10d));
            mobPool.add(new Pair<>(ModEntities.CURSED_SHEEP_ENTITY, 10d));

            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 35d));
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 35d));
        }

        if(averageRank == Rank.SEMI_GRADE_2 || averageRank == Rank.GRADE_2) {
            mobPool.add(new Pair<>(ModEntities.CURSED_COW_ENTITY, 4d));
            mobPool.add(new Pair<>(ModEntities.CURSED_PIG_ENTITY, 4d));
            mobPool.add(new Pair<>(ModEntities.CURSED_SHEEP_ENTITY, 4d));

            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 30d));

            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 30d));
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, 28d));
        }

        if(averageRank == Rank.SEMI_GRADE_1 || averageRank == Rank.GRADE_1) {
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 30d));
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 30d));
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, 30d));

            mobPool.add(new Pair<>(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, 10d));
        }

        if(averageRank == Rank.SPECIAL_GRADE) {
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 25d));
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 20d));
            mobPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, 20d));

            mobPool.add(new Pair<>(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, 20d));
            mobPool.add(new Pair<>(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, 10d));

            mobPool.add(new Pair<>(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, 5d));
        }
    }

    /**
     * Same weighting as the mob pool; GRADE_4 and SPECIAL_GRADE each hold one boss at weight 100,
     * so their pick is fixed.
     */
    private void initBossPool() {
        bossPool.clear();

        if(averageRank == Rank.GRADE_4) {
            bossPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 100d));
        }

        if(averageRank == Rank.GRADE_3) {
            bossPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 50d));
            bossPool.add(new Pair<>(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 30d));

            bossPool.add(new Pair<>(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, 20d));
        }

        if(averageRank == Rank.SEMI_GRADE_2 || averageRank == Rank.GRADE_2) {
            bossPool.add(new Pair<>(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, 80d));
            bossPool.add(new Pair<>(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, 20d));
        }

        if(averageRank == Rank.SEMI_GRADE_1 || averageRank == Rank.GRADE_1) {
            bossPool.add(new Pair<>(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, 80d));
            bossPool.add(new Pair<>(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, 20d));
        }

        if(averageRank == Rank.SPECIAL_GRADE) {
            bossPool.add(new Pair<>(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, 100d));
        }
    }

    /**
     * Draws a value in [0, total) and walks running sums. With GRADE_4 weights 30, 30, 30, 10 and
     * a draw of 65, the sums 30 and 60 fall short and 90 reaches it, so the third entry is
     * returned. An empty pool has total 0, skips the loop and throws.
     */
    public class_1299<? extends class_1309> getRandomEntityFromPool(List<Pair<class_1299<? extends class_1309>, Double>> pool) {
        double totalWeight = pool.stream().mapToDouble(Pair::getSecond).sum();
        double randomValue = random.nextDouble() * totalWeight;

        double currentWeight = 0.0;
        for (Pair<class_1299<? extends class_1309>, Double> entry : pool) {
            currentWeight += entry.getSecond();
            if (currentWeight >= randomValue) {
                return entry.getFirst();
            }
        }

        throw new IllegalStateException("Pool is empty or percentages do not add up correctly");
    }

    private void spawnMobs() {
        // The bound is exclusive, so the pair (4,6) gives 4 or 5 mobs and (15,20) gives 15 to 19.
        int mobCount = random.nextInt(waveMobsToSpawn.getFirst(), waveMobsToSpawn.getSecond());
        ArrayList<class_243> positions = getRandomPositions((int)radius, mobCount);

        for(int i = 0; i < mobCount; i++) {
            class_1299<? extends class_1309> mob = getRandomEntityFromPool(mobPool);
            class_243 spawnPos = positions.get(i);

            // The new entity is appended and read back at index i, which only lines up because
            // mobs started empty.
            mobs.add(mob.method_5883(world));
            mobs.get(i).method_5808(spawnPos.method_10216(), spawnPos.method_10214(), spawnPos.method_10215(), 0.0F, 0.0F);

            world.method_8649(mobs.get(i));
        }

        // The boss is requested 50 * 60 = 3000 milliseconds after the wave.
        new ScheduledTask () {
            @Override
            public void run() {
                spawnBoss();
            }
        }.runTaskLater(50 * 60, TimeUnit.MILLISECONDS);
    }

    /**
     * The boss goes to one fresh surface spot and sits at the last index of mobs, after the whole
     * wave.
     */
    private void spawnBoss() {
        class_1299<? extends class_1309> boss = getRandomEntityFromPool(bossPool);
        class_243 spawnPos = getRandomPositions((int) radius,1).get(0);

        mobs.add(boss.method_5883(world));
        mobs.get(mobs.size() - 1).method_5808(spawnPos.method_10216(), spawnPos.method_10214(), spawnPos.method_10215(), 0.0F, 0.0F);

        world.method_8649(mobs.get(mobs.size() - 1));
    }

    /**
     * Needs at least one player in range: an empty list makes the integer division throw
     * ArithmeticException. The average truncates, e.g. values 3 and 4 sum to 7 and give 3.
     */
    private void initAverageRank() {
        int totalRank = 0;
        for(class_3222 player : players) {
            totalRank += Rank.getRank(RankData.getRank((IEntityDataSaver)player));
        }

        averageRank = Rank.getRank(totalRank / players.size());
    }

    private void initPlayers() {
        // The box is the center point grown by radius each way, a cube 2 * radius wide; both the
        // filter and the contains check skip players already listed.
        List<class_3222> nearbyPlayers = world.method_8390(class_3222.class, new class_238(center, center).method_1014(radius), (player) -> !players.contains(player) );

        for (class_3222 player : nearbyPlayers) {
            if(!players.contains(player)) {
                players.add(player);
            }
        }
    }

    /**
     * Uses its own new Random rather than the field. It tries up to MAX_ATTEMPTS spots for enough
     * surface spots, fills any still missing with the point above the center, then shuffles them.
     */
    private ArrayList<class_243> getRandomPositions(int range, int neededPositions) {
        Random random = new Random();
        // With radius 20, range becomes 10 and the x and z offsets run from -5 to 4; a radius of 1
        // halves to 0, and nextInt(0) throws.
        range /= 2;
        ArrayList<class_243> positions = new ArrayList<>();
        final int MAX_ATTEMPTS = 1000; // Without a surface in range (water, cover) no spot is ever found
        // Attempts are counted over all positions, so once 1000 are used every remaining slot gets
        // the fallback.
        int attempts = 0;

        while (positions.size() < neededPositions) {
            if (++attempts > MAX_ATTEMPTS) {
                positions.add(center.method_1031(0, 1, 0));
                continue;
            }
            int x = (int) (center.method_10216() + random.nextInt(range) - range / 2);
            // Height varies from 8 below to 7 above the center; the int casts truncate toward
            // zero, so -3.7 becomes -3.
            int y = (int) (center.method_10214() + random.nextInt(16) - 8);
            int z = (int) (center.method_10215() + random.nextInt(range) - range / 2);

            class_2338 randomPos = new class_2338(x, y, z);

            // A spot is the middle of the block above the surface block; found spots are never
            // repeated, while fallback spots can be.
            if (isSurface(world, randomPos) && !positions.contains(randomPos.method_46558().method_1031(0,1,0))) {
                positions.add(randomPos.method_46558().method_1031(0,1,0));
            }
        }
        Collections.shuffle(positions);
        return positions;
    }

    /**
     * True when the block is not air, the block above is air with the sky visible from it, and the
     * block is not a class_2404.
     */
    private static boolean isSurface(class_1937 world, class_2338 pos) {
        return !world.method_8320(pos).method_26215() &&
                world.method_8320(pos.method_10084()).method_26215() &&
                world.method_8311(pos.method_10084()) &&
                !(world.method_8320(pos).method_26204() instanceof class_2404);
    }
}
