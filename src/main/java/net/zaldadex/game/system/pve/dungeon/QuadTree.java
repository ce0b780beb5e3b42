package net.zaldadex.game.system.pve.dungeon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.zaldadex.ProjectJJK;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2874;
import net.minecraft.class_5321;

/**
 * Spatial index over one rectangle at height Y_VALUE. The constructor's y is the second horizontal
 * axis: nodes compare it with the position's z.
 */
public  class QuadTree {
    // Start at the root node of the quadtree
    private final QuadNode root;

    /**
     * fitsInThisNode rejects any dungeon whose y differs from this value, so dungeons at other
     * heights never insert.
     */
    public static final int Y_VALUE = 80;

    // Constructor to initialize the root node with the given bounds
    public QuadTree(int x, int y, int width, int height) {
        root = new QuadNode(x, y, width, height);
    }

    // Insert a dungeon into the quadtree
    public boolean insert(DungeonInstance dungeon) {
        // root returns false when the footprint lies outside the root rectangle, sits at another
        // height, or crosses a child boundary. The dungeon is then moved and inserted again.
        if (!root.insert(dungeon)) {
            // If the dungeon cannot be placed, find a new location
            class_2338 newLocation = findAlternateLocation(dungeon, dungeon.getDimension());
            if (newLocation != null) {
                // Update the dungeon's position
                dungeon.setPosition(newLocation);
                // Retry inserting the dungeon at the new location
                return root.insert(dungeon);
            } else {
                // If no location is found, log a message
                ProjectJJK.LOGGER.info("Could not find a suitable location for the dungeon");
                return false;
            }
        }
        return true;
    }

    // Check if a new area is free of overlaps with existing dungeons
    public boolean isAreaFree(class_2338 newPos, class_2382 newSize, class_5321<class_2874> dimension) {
        return root.isAreaFree(newPos, newSize, dimension);
    }

    // Find an alternate location for the dungeon if the target area is occupied
    public class_2338 findAlternateLocation(DungeonInstance dungeon, class_5321<class_2874> type) {
        Random random = new Random(); // Random generator for selecting coordinates
        final int MAX_ATTEMPTS = 100; // Maximum number of attempts to find a free spot
        final int SEARCH_INCREMENT = 10; // Increment for grid search

        // Attempt random placement first
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            // Generate random coordinates within the root node's bounds
            int x = random.nextInt(root.width) + root.x;
            // As in DungeonManager, only the corner is drawn, so the footprint may run past the
            // root bounds.
            int z = random.nextInt(root.height) + root.y;
            int y = Y_VALUE; // Use a constant Y value for placement

            class_2338 newPos = new class_2338(x, y, z); // Create new position
            class_2382 size = dungeon.getSize(); // Get the size of the dungeon

            // Check if the new position is free of overlaps
            if (isAreaFree(newPos, size, type)) {
                return newPos; // Return the first free location found
            }
        }

        // If random placement fails, fall back to a grid-based search
        for (int x = root.x; x < root.x + root.width; x += SEARCH_INCREMENT) {
            // The grid steps by 10; a root width of 100 tests root.x, root.x+10 … root.x+90.
            for (int z = root.y; z < root.y + root.height; z += SEARCH_INCREMENT) {
                int y = Y_VALUE;
                class_2338 newPos = new class_2338(x, y, z); // Create new position
                class_2382 size = dungeon.getSize(); // Get the size of the dungeon

                // Check if the new position is free of overlaps
                if (isAreaFree(newPos, size, type)) {
                    return newPos; // Return the first free location found
                }
            }
        }

        // Return null if no free location is found
        return null;
    }

    // Node within the quadtree that holds dungeons
    static class QuadNode {
        int x, y, width, height; // Bounds of the node
        /**
         * After a split, each dungeon is stored both in a child and in this list, so each
         * ancestor's list holds everything inserted through it. The first four stay here only and
         * are never pushed down.
         */
        List<DungeonInstance> dungeons; // List of dungeons intersecting this node
        QuadNode[] children; // Child nodes for subdivision
        int MAX_DUNGEONS_BEFORE_SUBDIVIDE; // Threshold for subdividing the node

        // Constructor to initialize the node with bounds and empty structures
        public QuadNode(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.dungeons = new ArrayList<>(); // Initialize the dungeon list
            // children stays all null until subdivide fills all four at once, so children[0] alone
            // shows whether the node is split.
            this.children = new QuadNode[4]; // Initialize the children array
            this.MAX_DUNGEONS_BEFORE_SUBDIVIDE = 4; // Set the threshold for subdivision
        }

        // Insert a dungeon into the quadtree node
        public boolean insert(DungeonInstance dungeon) {
            // Check if the dungeon fits within this node
            if (!fitsInThisNode(dungeon)) {
                return false; // If it doesn't fit, return false
            }

            // If the node is not subdivided
            if (children[0] == null) {
                // If the node has fewer dungeons than the threshold, add the dungeon and return
                if (dungeons.size() < MAX_DUNGEONS_BEFORE_SUBDIVIDE) {
                    dungeons.add(dungeon);
                    return true;
                }
                // If the node has reached the threshold, subdivide the node
                subdivide();
            }

            // Attempt to insert the dungeon into a child node
            for (QuadNode child : children) {
                // Only the first child that fully contains the footprint receives it. A footprint
                // crossing a midline fits no child, and the insert fails without storing it.
                if (child.fitsInThisNode(dungeon)) {
                    // If the dungeon fits within the child node, insert it and return true
                    child.insert(dungeon);
                    dungeons.add(dungeon);
                    return true;
                }
            }

            // If the dungeon doesn't fit in any child node, return false
            return false;
        }

        // Subdivide this node into four child nodes
        private void subdivide() {
            // Integer halves drop an odd unit: width 101 gives two children of 50, so x+100 lies
            // in no child, and a dungeon reaching it fits no child.
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            // Create each child quadrant
            children[0] = new QuadNode(x, y, halfWidth, halfHeight);             // Top-left
            children[1] = new QuadNode(x + halfWidth, y, halfWidth, halfHeight); // Top-right
            children[2] = new QuadNode(x, y + halfHeight, halfWidth, halfHeight); // Bottom-left
            children[3] = new QuadNode(x + halfWidth, y + halfHeight, halfWidth, halfHeight); // Bottom-right
        }

        // Check if a dungeon fits within the bounds of this node
        private boolean fitsInThisNode(DungeonInstance dungeon) {
            class_2338 dungeonPos = dungeon.getPosition(); // Get the position of the dungeon
            class_2382 dungeonSize = dungeon.getSize(); // Get the size of the dungeon

            // Containment includes the far edge: a footprint ending exactly at x+width still fits.
            boolean fitsHorizontally = dungeonPos.method_10263() >= x && dungeonPos.method_10263() + dungeonSize.method_10263() <= x + width &&
                    dungeonPos.method_10260() >= y && dungeonPos.method_10260() + dungeonSize.method_10260() <= y + height;

            // Check if the dungeon's Y value matches the placement height
            boolean fitsVertically = dungeonPos.method_10264() == Y_VALUE;

            return fitsHorizontally && fitsVertically; // Return true if the dungeon fits in both directions
        }

        // Check if a new area is free of overlaps with existing dungeons
        public boolean isAreaFree(class_2338 newPos, class_2382 newSize, class_5321<class_2874> dimension) {
            // Check each dungeon in this node
            for (DungeonInstance dungeon : dungeons) {
                if (dungeon.getDimension() != dimension) continue;
                class_2338 existingPos = dungeon.getPosition(); // Get the position of the existing dungeon
                class_2382 existingSize = dungeon.getSize(); // Get the size of the existing dungeon

                // Check if the new area overlaps with the existing dungeon
                if (areasOverlap(newPos, newSize, existingPos, existingSize)) {
                    return false; // Return false if there is an overlap
                }
            }

            // Recursively check each child node
            for (QuadNode child : children) {
                // Unsplit nodes have null children, which ends the recursion. Because ancestors
                // already list everything below them, the children repeat checks that were already
                // made here.
                if (child != null && !child.isAreaFree(newPos, newSize, dimension)) {
                    return false; // Return false if any child node indicates an overlap
                }
            }

            // If no overlaps are found
            return true;
        }

        // Check if two areas overlap
        private boolean areasOverlap(class_2338 pos1, class_2382 size1, class_2338 pos2, class_2382 size2) {
            // Check if the horizontal and vertical bounds of the two areas overlap
            return pos1.method_10263() <= pos2.method_10263() + size2.method_10263() &&
                    pos1.method_10263() + size1.method_10263() >= pos2.method_10263() &&
                    pos1.method_10264() <= pos2.method_10264() + size2.method_10264() &&
                    pos1.method_10264() + size1.method_10264() >= pos2.method_10264() &&
                    pos1.method_10260() <= pos2.method_10260() + size2.method_10260() &&
                    pos1.method_10260() + size1.method_10260() >= pos2.method_10260();
        }
    }
}
