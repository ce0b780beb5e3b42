// Stand-in for Minecraft's World (intermediary class_1937): entity list, block states in a map over flat ground,
// time, game rules, a voxel raycast. Sounds and particles are accepted and dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld")); // OVERWORLD
    public static final int BOTTOM_Y = -64, TOP_Y = 320;

    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    protected final class_5321<class_1937> registryKey;
    /** Blocks at or below this y are stone unless changed; Integer.MIN_VALUE gives an empty (void) world. */
    protected final int groundTop;
    protected final List<class_1297> entities = new ArrayList<>();
    private final Map<Integer, class_1297> entitiesById = new HashMap<>();
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    protected final class_1928 gameRules = new class_1928();
    protected class_1267 difficulty = class_1267.field_5802;
    protected class_5455 registryManager;
    protected long time, timeOfDay;
    private boolean tickingEntities;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, int groundTop, class_5455 registryManager) {
        this.registryKey = registryKey; this.field_9236 = isClient; this.groundTop = groundTop; this.registryManager = registryManager;
    }

    // ---- identity and properties
    public class_5321<class_1937> method_27983() { return registryKey; } // getRegistryKey
    public boolean method_8608() { return field_9236; } // isClient
    public net.minecraft.server.MinecraftServer method_8503() { return null; } // getServer
    public class_5455 method_30349() { return registryManager; } // getRegistryManager
    public <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> key) { return method_30349().method_46762(key); } // createCommandRegistryWrapper
    public class_8109 method_48963() { return class_8109.of(this); } // getDamageSources
    public class_5819 method_8409() { return field_9229; } // getRandom
    public class_1928 method_8450() { return gameRules; } // getGameRules
    public class_1267 method_8407() { return difficulty; } // getDifficulty
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    /**
     * Built from difficulty and time of day only; Minecraft also weighs the chunk's inhabited time
     * and the moon size.
     */
    public class_1266 method_8404(class_2338 pos) { return new class_1266(difficulty, timeOfDay); } // getLocalDifficulty
    public class_5217 method_8401() { return () -> false; } // getLevelProperties (never hardcore)
    public long method_8510() { return time; } // getTime
    public long method_8532() { return timeOfDay; } // getTimeOfDay
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; } // setTimeOfDay
    public int method_31607() { return BOTTOM_Y; } // getBottomY
    public int method_31600() { return TOP_Y; } // getTopY

    // ---- ticking
    public void tick() {
        time++;
        if (gameRules.method_8355(class_1928.field_19396)) timeOfDay++;
        tickingEntities = true;
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481()) e.method_5773();
        tickingEntities = false;
        entities.removeIf(e -> { if (e.method_31481()) { entitiesById.remove(e.method_5628()); return true; } return false; });
        tickBlockEntities();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            if (be.method_11015()) continue;
            class_2680 state = method_8320(be.method_11016());
            if (state.method_26204() instanceof class_2237 bwe) {
                class_5558 ticker = bwe.method_31645(this, state, be.method_11017());
                if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
            }
        }
    }

    // ---- entities
    public boolean method_8649(class_1297 entity) { // spawnEntity
        if (entity.method_31481() || entitiesById.get(entity.method_5628()) == entity) return false;
        entity.setWorld(this);
        entities.add(entity);
        entitiesById.put(entity.method_5628(), entity);
        return true;
    }

    /** Drops an entity from the lists right away (used when it changes worlds). */
    public void removeEntity(class_1297 entity) {
        entitiesById.remove(entity.method_5628(), entity);
        if (!tickingEntities) entities.remove(entity);
    }

    public List<class_1297> getEntities() { return java.util.Collections.unmodifiableList(entities); }
    public class_1297 method_8469(int id) { class_1297 e = entitiesById.get(id); return e == null || e.method_31481() ? null : e; } // getEntityById
    public class_1297 getEntityByUuid(UUID uuid) {
        for (class_1297 e : entities) if (!e.method_31481() && e.method_5667().equals(uuid)) return e;
        return null;
    }

    static boolean intersects(class_238 a, class_238 b) {
        return a.field_1323 < b.field_1320 && a.field_1320 > b.field_1323 && a.field_1322 < b.field_1325 && a.field_1325 > b.field_1322
                && a.field_1321 < b.field_1324 && a.field_1324 > b.field_1321;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (!e.method_31481() && cls.isInstance(e) && intersects(e.method_5829(), box) && (predicate == null || predicate.test(cls.cast(e)))) out.add(cls.cast(e));
        return out;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { // getOtherEntities
        List<class_1297> out = method_8390(class_1297.class, box, predicate);
        out.remove(except);
        return out;
    }

    public List<? extends class_1657> method_18456() { // getPlayers
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !p.method_31481()) out.add(p);
        return out;
    }

    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) { // getClosestPlayer
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (p.method_7325() || (ignoreCreative && p.method_7337())) continue;
            double dx = p.method_23317() - x, dy = p.method_23318() - y, dz = p.method_23321() - z, sq = dx * dx + dy * dy + dz * dz;
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) { best = p; bestSq = sq; }
        }
        return best;
    }

    public class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    // ---- blocks
    static long key(int x, int y, int z) { return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF); }
    static long key(class_2338 p) { return key(p.method_10263(), p.method_10264(), p.method_10260()); }

    protected class_2680 groundState(int y) { return y >= BOTTOM_Y && y <= groundTop ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564(); }

    public class_2680 method_8320(class_2338 pos) { // getBlockState
        class_2680 s = blocks.get(key(pos));
        return s != null ? s : groundState(pos.method_10264());
    }

    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); } // isAir

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        int y = pos.method_10264();
        if (y < BOTTOM_Y || y >= TOP_Y) return false;
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        class_2338 p = new class_2338(pos.method_10263(), y, pos.method_10260());
        long k = key(p);
        if (state.equals(groundState(y))) blocks.remove(k); else blocks.put(k, state);
        class_2586 be = blockEntities.get(k);
        if (be != null && old.method_26204() != state.method_26204()) { be.method_11012(); blockEntities.remove(k); be = null; }
        if (be != null) be.method_31664(state);
        else if (state.method_26204() instanceof class_2237 bwe) {
            class_2586 created = bwe.method_10123(p, state);
            if (created != null) { created.method_31662(this); blockEntities.put(k, created); }
        }
        // Only flag bit 1 does anything here, calling neighborUpdate on the six neighbours; unlike
        // Minecraft, there are no shape updates, no onBlockAdded or onStateReplaced calls and no
        // client sync.
        if ((flags & 1) != 0) {
            int[][] offsets = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
            for (int[] o : offsets) {
                class_2338 n = new class_2338(p.method_10263() + o[0], y + o[1], p.method_10260() + o[2]);
                method_8320(n).neighborUpdate(this, n, state.method_26204(), p, false);
            }
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); } // setBlockState
    /**
     * The move flag is ignored and the spot always becomes air, whereas Minecraft leaves the block
     * state of any fluid there.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); } // removeBlock
    public boolean method_22352(class_2338 pos, boolean drop) { // breakBlock (no drops are made)
        // As with removal, a fluid at the spot is replaced by air here rather than kept as in
        // Minecraft.
        return !method_8320(pos).method_26215() && method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(key(pos)); } // getBlockEntity
    public class_2791 method_22350(class_2338 pos) { return new class_2791(new class_1923(pos.method_10263() >> 4, pos.method_10260() >> 4)); } // getChunk

    /** True when nothing but air lies above pos up to the top of the world. */
    public boolean method_8311(class_2338 pos) { // isSkyVisible
        int x = pos.method_10263(), z = pos.method_10260();
        for (int y = pos.method_10264() + 1; y < TOP_Y; y++) {
            class_2680 st = blocks.get(key(x, y, z));
            if (!(st != null ? st : groundState(y)).method_26215()) return false;
        }
        return true;
    }

    /** Sky light only: 15 under open sky, 0 below a block; night lowers it. */
    public int method_22339(class_2338 pos) { // getLightLevel
        // Light-emitting blocks add nothing here, and the drop to 4 is a hard switch for ticks
        // 13000 to 22999 of each day, unlike Minecraft's gradual ambient darkness.
        if (!method_8311(pos)) return 0;
        long t = timeOfDay % 24000L;
        return t >= 13000L && t < 23000L ? 4 : 15;
    }

    // ---- raycast: walk the voxels along the segment, stop at the first block that is neither air nor fluid
    public class_3965 method_17742(class_3959 ctx) {
        class_243 s = ctx.start, e = ctx.end;
        double dx = e.field_1352 - s.field_1352, dy = e.field_1351 - s.field_1351, dz = e.field_1350 - s.field_1350;
        int x = (int) Math.floor(s.field_1352), y = (int) Math.floor(s.field_1351), z = (int) Math.floor(s.field_1350);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - s.field_1352 : s.field_1352 - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - s.field_1351 : s.field_1351 - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - s.field_1350 : s.field_1350 - z) * tdz;
        double t = 0;
        class_2350 side = dominantSide(dx, dy, dz);
        while (true) {
            class_2338 p = new class_2338(x, y, z);
            if (ctx.hits(method_8320(p))) return new class_3965(new class_243(s.field_1352 + dx * t, s.field_1351 + dy * t, s.field_1350 + dz * t), side, p, t == 0);
            if (tx <= ty && tx <= tz) { t = tx; tx += tdx; x += sx; side = sx > 0 ? class_2350.field_11039 : class_2350.field_11034; }
            else if (ty <= tz) { t = ty; ty += tdy; y += sy; side = sy > 0 ? class_2350.field_11033 : class_2350.field_11036; }
            else { t = tz; tz += tdz; z += sz; side = sz > 0 ? class_2350.field_11043 : class_2350.field_11035; }
            if (t > 1) break;
        }
        return class_3965.method_17778(e, dominantSide(-dx, -dy, -dz), class_2338.method_49638(e));
    }

    private static class_2350 dominantSide(double dx, double dy, double dz) {
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) return dy > 0 ? class_2350.field_11033 : class_2350.field_11036;
        if (ax >= az) return dx > 0 ? class_2350.field_11039 : class_2350.field_11034;
        return dz > 0 ? class_2350.field_11043 : class_2350.field_11035;
    }

    // ---- sounds, particles and explosions: accepted, nothing is played or drawn
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { } // playSound
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { } // playSound
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { } // addParticle
}
