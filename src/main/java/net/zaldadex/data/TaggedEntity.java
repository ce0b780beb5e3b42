/*
 * Pairs an entity with a lifetime in ticks, storing server.method_3780() at construction as the
 * start for isExpired.
 */
package net.zaldadex.data;

import net.minecraft.class_1297;
import net.minecraft.server.MinecraftServer;

public class TaggedEntity {

    private final int maxTicks;
    private final long startTick;
    private final class_1297 entity;
    private final MinecraftServer server;

    public TaggedEntity(int maxTicks, class_1297 entity, MinecraftServer server) {
        this.maxTicks = maxTicks;
        this.startTick = server.method_3780();
        this.entity = entity;
        this.server = server;
    }

    public int getMaxTicks() {
        return maxTicks;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public long getStartTick() {
        return startTick;
    }

    public boolean isExpired(MinecraftServer server) {
        // Uses the passed server, not the stored one; with start 100 and maxTicks 20, 119 gives
        // false and 120 gives true.
        return (server.method_3780() - startTick) >= maxTicks;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
