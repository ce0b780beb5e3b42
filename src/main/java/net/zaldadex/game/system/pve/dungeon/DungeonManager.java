package net.zaldadex.game.system.pve.dungeon;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/**
 * Owns the live dungeon map keyed by generated id. Dungeons are placed in the rectangle starting
 * at (X, Z), spanning WIDTH by HEIGHT, at height Y_VALUE.
 */
public class DungeonManager {
    private final Map<class_2960, DungeonInstance> activeDungeons;

    private final int X;
    private final int Z;
    private final int WIDTH;
    private final int HEIGHT;
    private final int Y_VALUE = 80;

    // Constructor
    public DungeonManager(int X, int Z, int Width, int Height) {
        this.activeDungeons = new HashMap<>();
        this.X = X;
        this.Z = Z;
        this.WIDTH = Width;
        this.HEIGHT = Height;
    }

    // Create a new dungeon
    public @Nullable DungeonInstance createDungeon(class_1937 world, class_2338 pos, class_5321<class_2874> dimension, class_2338 portalPos) {
        // Get the dungeon type
        DungeonType.DungeonTypes dungeonType = DungeonType.getRandomDungeonType();
        class_2960 dungeonId = DungeonType.getDungeonType(dungeonType);

        // Get the dungeon template using the dungeon ID
        class_3499 dungeonTemplate = getDungeonTemplate(dungeonId, world);
        // getDungeonTemplate returns null only for a client world or when there is no server; a
        // missing template throws instead.
        if (dungeonTemplate == null) return null; // Return null if the template is unavailable

        // Get the size of the dungeon from the template
        class_2382 size = dungeonTemplate.method_15160();

        // Create a new DungeonInstance
        DungeonInstance dungeon = new DungeonInstance(
                pos,
                dimension,
                DungeonInstance.DungeonState.ACTIVE,
                size,
                this.createDungeonId(),
                dungeonType,
                portalPos,
                world
        );

        // The requested pos is tried first. Only if it overlaps a dungeon in the same dimension is
        // a point searched for inside the rectangle. A null result means nothing was placed or
        // stored.
        if (this.isAreaFree(dungeon.getPosition(), dungeon)) {
            // Place the dungeon in the world
            placeDungeon(dungeon.getPosition(), world, dungeonTemplate);

            // Add the dungeon to the activeDungeons map
            activeDungeons.put(dungeon.getId(), dungeon);
            return dungeon;
        } else {
            // Find a new location for the dungeon
            class_2338 newLocation = findAlternateLocation(dungeon);
            if (newLocation != null) {
                dungeon.setPosition(newLocation); // Update the dungeon's position
                placeDungeon(dungeon.getPosition(), world, dungeonTemplate);

                // Add the dungeon to the activeDungeons map
                activeDungeons.put(dungeon.getId(), dungeon);
                return dungeon;
            } else {
                return null;
            }
        }
    }

    /**
     * The new dungeon is not yet in activeDungeons, so it is never compared with itself.
     */
    public boolean isAreaFree(class_2338 pos, DungeonInstance newDungeon) {
        for (DungeonInstance dungeon : activeDungeons.values()) {
            // Check if the dungeons are in the same dimension
            if (!dungeon.getDimension().equals(newDungeon.getDimension())) continue;

            class_2338 existingPos = dungeon.getPosition();
            class_2382 existingSize = dungeon.getSize();

            // Check if the areas overlap
            if (areasOverlap(pos, newDungeon.getSize(), existingPos, existingSize)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bounds are inclusive, so boxes that only touch count as overlapping. For example, size 32 at
     * x 0 and another at x 32 collide; x 33 is the first free start, leaving one block of gap.
     */
    private boolean areasOverlap(class_2338 pos1, class_2382 size1, class_2338 pos2, class_2382 size2) {
        return pos1.method_10263() <= pos2.method_10263() + size2.method_10263()
                && pos1.method_10263() + size1.method_10263() >= pos2.method_10263()
                && pos1.method_10264() <= pos2.method_10264() + size2.method_10264()
                && pos1.method_10264() + size1.method_10264() >= pos2.method_10264()
                && pos1.method_10260() <= pos2.method_10260() + size2.method_10260()
                && pos1.method_10260() + size1.method_10260() >= pos2.method_10260();
    }

    /**
     * Only the corner is drawn from the rectangle, so a footprint can extend past the far edge by
     * up to its size. nextInt throws IllegalArgumentException if WIDTH or HEIGHT is not positive.
     */
    public class_2338 findAlternateLocation(DungeonInstance dungeon) {
        Random random = new Random();
        final int MAX_ATTEMPTS = 100; // Maximum attempts to find a free location
        final int SEARCH_INCREMENT = 10; // Step size for fallback search
        // First, try random placement
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            int x = random.nextInt(WIDTH) + X;
            int z = random.nextInt(HEIGHT) + Z;
            class_2338 newPos = new class_2338(x, Y_VALUE, z);
            if (isAreaFree(newPos, dungeon)) {
                return newPos;
            }
        }

        // If random placement fails, fall back to grid-based search
        for (int x = X; x < X + WIDTH; x += SEARCH_INCREMENT) {
            for (int z = Z; z < Z + HEIGHT; z += SEARCH_INCREMENT) {
                class_2338 newPos = new class_2338(x, Y_VALUE, z);
                if (isAreaFree(newPos, dungeon)) {
                    return newPos;
                }
            }
        }

        // If no location is found, return null
        return null;
    }

    // Get a dungeon by its portal position
    public @Nullable DungeonInstance getDungeon(class_2338 portalPos) {
        // If two portals share x and z within the y range, the first one in HashMap iteration
        // order wins.
        for (DungeonInstance dungeon : activeDungeons.values()) {
            if (dungeon.getPortalPos().method_10263() == portalPos.method_10263() &&
                    Math.abs(dungeon.getPortalPos().method_10264() - portalPos.method_10264()) <= 2 && // Check if portalPos.y is within +- 2
                    dungeon.getPortalPos().method_10260() == portalPos.method_10260()) {
                return dungeon;
            }
        }
        return null;  // No dungeon found with a matching portal position
    }

    public void clearDungeon(class_2960 dungeonId, class_1937 world) {
        DungeonInstance dungeon = this.activeDungeons.get(dungeonId);
        if (dungeon == null) return;

        // Clearing pastes the "clear" template of the same type at the dungeon's origin. If that
        // template is unavailable, the dungeon stays in the map.
        class_2960 clearedDungeon = DungeonType.getClearDungeonType(dungeon.getDungeonType());
        class_3499 clearedDungeonTemplate = getDungeonTemplate(clearedDungeon, world);
        if (clearedDungeonTemplate == null) return;

        clearedDungeonTemplate.method_15172((class_3218) world, dungeon.getPosition(), dungeon.getPosition(), new class_3492(), world.method_8409(), 2);

        activeDungeons.remove(dungeonId);
    }

    // Place a dungeon in the world
    private void placeDungeon(class_2338 pos, class_1937 world, class_3499 dungeon) {
        // These are the same guards as in getDungeonTemplate; the server-world cast below depends
        // on them.
        if (world.method_8608()) return;
        if (world.method_8503() == null) return;

        class_3492 data = new class_3492();

        // Place the dungeon blocks
        dungeon.method_15172((class_3218) world, pos, pos, data, world.method_8409(), 2);
        ((class_3218) world).method_14178().method_14128(pos);
    }

    public static class_3499 getDungeonTemplate(class_2960 dungeonId, class_1937 world) {
        // Check if the world is a server world
        if (world.method_8608()) return null; // Client-side world, return null

        // Check if the server is available
        if (world.method_8503() == null) return null;

        class_3485 sm = world.method_8503().method_27727();

        // Try to get the optional template
        Optional<class_3499> dungeonOpt = sm.method_15094(dungeonId);

        // Check if the optional is empty
        if (dungeonOpt.isEmpty()) {
            throw new RuntimeException("getDungeonTemplate: for some reason " + dungeonId + " is empty");
        }

        // Return the template
        return dungeonOpt.get();
    }

    private class_2960 createDungeonId() {
        // The loop guarantees uniqueness only against the live map.
        class_2960 id = class_2960.method_60655("projectjjk", "dungeon_" + UUID.randomUUID().toString());
        while (this.activeDungeons.containsKey(id)) {
            id = class_2960.method_60655("projectjjk", "dungeon_" + UUID.randomUUID().toString());
        }
        return id;
    }

    public HashMap<class_2960, DungeonInstance> getActiveDungeons() {
        // Returns the live map, not a copy; DungeonDataHandler writes into it. The cast holds
        // because the constructor always creates a HashMap.
        return (HashMap<class_2960, DungeonInstance>) this.activeDungeons;
    }

    public void tick(){
        for (DungeonInstance dungeon : this.activeDungeons.values()) {
            dungeon.tick();
        }
    }

    public int getY_VALUE() {
        return Y_VALUE;
    }
}
