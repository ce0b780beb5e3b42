// Stand-in for Minecraft's SpawnLocation (intermediary class_9168): whether an entity type may appear at a position.
package net.minecraft;

public interface class_9168 {
    boolean isSpawnPositionOk(class_5425 world, class_2338 pos, class_1299<?> type);
}
