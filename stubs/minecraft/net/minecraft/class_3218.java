// Stand-in for Minecraft's ServerWorld (intermediary class_3218): a world run by the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3218 extends class_1937 implements class_5425 {
    private final net.minecraft.server.MinecraftServer server;
    private final class_3215 chunkManager = new class_3215();
    private final Set<Long> forcedChunks = new HashSet<>();

    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key, int groundTop) {
        super(key, false, groundTop, null);
        this.server = server;
    }

    @Override public net.minecraft.server.MinecraftServer method_8503() { return server; } // getServer
    @Override public class_5455 method_30349() { return server.method_30611(); } // getRegistryManager
    public class_3218 method_8410() { return this; } // toServerWorld
    public class_3215 method_14178() { return chunkManager; } // getChunkManager

    @Override
    public void tick() {
        List<class_3222> players = method_18456();
        // Here the night is skipped only when every player, spectators included, has slept long
        // enough, whereas Minecraft applies the playersSleepPercentage game rule, leaves out
        // spectators and checks doDaylightCycle.
        if (!players.isEmpty() && players.stream().allMatch(class_1657::isSleepingLongEnough)) {
            timeOfDay = (timeOfDay / 24000L + 1) * 24000L;
            method_23660();
        }
        if (method_8450().method_8355(class_1928.field_19390)) net.fabricmc.fabric.api.biome.v1.BiomeModifications.spawnMonsters(this);
        super.tick();
    }

    /** Mixin target: every sleeping player gets up (after a skipped night). */
    private void method_23660() { for (class_3222 p : method_18456()) if (p.method_6113()) p.wakeUp(); } // wakeSleepingPlayers

    @Override
    public List<class_3222> method_18456() { // getPlayers
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p && !p.method_31481()) out.add(p);
        return out;
    }

    public class_1297 method_14190(UUID uuid) { return getEntityByUuid(uuid); } // getEntity

    /** Sends a particle packet to the viewer if it is in this world and in range (512 blocks with force, else 32). */
    public boolean method_14166(class_3222 viewer, class_2394 particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // spawnParticles
        if (viewer.method_37908() != this) return false;
        double range = force ? 512 : 32;
        if (viewer.method_5649(x, y, z) >= range * range) return false;
        if (viewer.field_13987 != null && particle.method_10295().method_56179() != null)
            viewer.field_13987.method_14364(new class_2675(particle, force, x, y, z, (float) dx, (float) dy, (float) dz, (float) speed, count));
        return true;
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // spawnParticles
        int n = 0;
        for (class_3222 p : method_18456()) if (method_14166(p, particle, false, x, y, z, count, dx, dy, dz, speed)) n++;
        return n;
    }

    public boolean method_17988(int chunkX, int chunkZ, boolean forced) { // setChunkForced (chunks are never unloaded; only recorded)
        long k = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        return forced ? forcedChunks.add(k) : forcedChunks.remove(k);
    }
}
