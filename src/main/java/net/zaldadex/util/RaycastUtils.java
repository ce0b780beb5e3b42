package net.zaldadex.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Entity and block hit tests along a line from a start point.
 */
public class RaycastUtils {

    // HitScan method to detect entities along a line with a specified length and radius
    public static List<HitResult> performHitScan(class_1309 caster, class_3218 world, class_243 start, class_243 direction, double maxDistance, double radius) {
        List<HitResult> results = new ArrayList<>();
        class_243 normalizedDirection = direction.method_1029();
        start.method_1019(normalizedDirection.method_1021(maxDistance));

        // Increment along the line in small steps
        double step = Math.max(radius, 1.0);  // Step size for the HitScan check
        class_243 currentPoint = new class_243(start.field_1352, start.field_1351, start.field_1350);

        // The end is inclusive: maxDistance 10 with step 2 samples at 0, 2, 4, 6, 8 and 10. A
        // negative maxDistance gives an empty list.
        while (currentPoint.method_1022(start) <= maxDistance) {
            // Check for nearby entities within a certain radius of the current point
            List<class_1297> nearbyEntities = world.method_8390(
                    class_1297.class,
                    new class_238(currentPoint, currentPoint).method_1014(radius),
                    entity -> isValidTarget(entity, caster)
            );

            // Add all hit entities to the results list
            for (class_1297 entity : nearbyEntities) {
                // Overlapping samples add the same entity more than once; removeDuplicates
                // collapses them below.
                results.add(new HitResult(HitType.ENTITY, entity.method_24515(), entity));
            }

            // Move the current point forward along the direction
            currentPoint = currentPoint.method_1019(normalizedDirection.method_1021(step));
        }

        removeDuplicates(results);
        return results;
    }

    // Helper method to check if an entity is a valid target
    private static boolean isValidTarget(class_1297 entity, class_1309 caster) {
        return entity != null && entity.method_5805() && entity != caster && !entity.method_7325() &&
                !(entity instanceof class_1657 player && player.method_7337());
    }

    // Main raycast method: checks for entities along the line first, then for blocks
    public static HitResult performRaycast(class_1309 caster, class_3218 world, class_243 origin, class_243 direction, double maxDistance, double collisionBoxSize) {
        // The entity pass takes 21 samples, 5% of the segment apart, e.g. every 1 block over 20,
        // and looks at no blocks, so any entity found wins over blocks.
        class_243 endPoint = origin.method_1019(direction.method_1029().method_1021(maxDistance));

        // Perform line-based entity detection
        for (double progress = 0; progress <= 1; progress += 0.05) {
            class_243 currentPoint = origin.method_35590(endPoint, progress);
            for (class_1297 entity : world.method_8390(
                    class_1297.class,
                    new class_238(currentPoint, currentPoint).method_1014(collisionBoxSize),
                    candidate -> candidate != null && candidate.method_5805() && candidate != caster && !candidate.method_7325() &&
                            !(candidate instanceof class_1657 player && player.method_7337())
            )) {
                // Returns the entity at the earliest sample; ties within one sample follow the
                // order of the world query.
                return new HitResult(HitType.ENTITY, entity.method_24515(), entity); // Return on first entity hit
            }
        }

        // Perform block-based raycast if no entity was found
        class_3965 blockHit = world.method_17742(new class_3959(
                origin,
                endPoint,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                caster
        ));

        // Check block hit and return if within range
        if (blockHit.method_17783() != class_239.class_240.field_1333 && origin.method_1025(blockHit.method_17784()) <= maxDistance * maxDistance) {
            return new HitResult(HitType.BLOCK, blockHit.method_17777(), null);
        }

        // Return a default HitResult if neither was found
        return new HitResult(HitType.NONE, null, null);
    }

    /**
     * Keeps the first entry for each entity and keeps the order; entries with no entity are never
     * removed. The list is changed in place and must support removal through its iterator.
     */
    public static void removeDuplicates(List<HitResult> results) {
        Set<class_1297> seenEntities = new HashSet<>();

        Iterator<HitResult> iterator = results.iterator();
        while (iterator.hasNext()) {
            HitResult hit = iterator.next();
            class_1297 entity = hit.getEntity();

            // If the entity has already been seen, remove it
            if (entity != null && !seenEntities.add(entity)) {
                iterator.remove();
            }
        }
    }

    /**
     * The main hit always uses a 0.5 box; collisionBoxSize only sets the area searched around it.
     * Block and NONE results give an empty list.
     */
    public static List<HitResult> performRaycastList(class_1309 caster, class_3218 world, class_243 origin, class_243 direction, double maxDistance, double collisionBoxSize) {
        List<HitResult> results = new ArrayList<>();

        // Perform regular line-based entity and block detection
        HitResult mainHit = performRaycast(caster, world, origin, direction, maxDistance, 0.5);

        // Add the main hit to the results if it's an entity
        if (mainHit.getType() == HitType.ENTITY) {
            results.add(mainHit);

            // Get entities around the main hit point
            List<class_1297> nearbyEntities = world.method_8390(
                    class_1297.class,
                    new class_238(mainHit.getPos().method_46558(), mainHit.getPos().method_46558()).method_1014(collisionBoxSize),
                    candidate -> candidate != null && candidate.method_5805() && candidate != caster && !candidate.method_7325() &&
                            !(candidate instanceof class_1657 player && player.method_7337())
            );

            for (class_1297 e : nearbyEntities) {
                results.add(new HitResult(HitType.ENTITY, e.method_24515(), e));
            }
        }
        removeDuplicates(results);

        return results;
    }

    // Enum to represent what was hit
    public enum HitType {
        BLOCK, ENTITY, NONE
    }

    // Class to hold the result of the raycast, including block position or entity hit
    public static class HitResult {
        private final HitType type;
        private final class_2338 pos;
        private final class_1297 entity;

        public HitResult(HitType type, class_2338 pos, class_1297 entity) {
            this.type = type;
            this.pos = pos;
            this.entity = entity;
        }

        public HitType getType() {
            return type;
        }

        public class_2338 getPos() {
            return pos;
        }

        public class_1297 getEntity() {
            return entity;
        }
    }
}
