package net.zaldadex.util;

import java.util.Objects;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_5134;

/**
 * Static helpers that read positions at call time, so results go stale once entities move.
 */
public class EntityUtils {
    /**
     * Calculates the effective movement speed of an entity,
     * factoring in the Speed status effect if present.
     *
     * @param entity The entity whose movement speed is being calculated.
     * @return The effective movement speed of the entity.
     */
    public static float getEffectiveMovementSpeed(class_1309 entity) {
        // Get the base movement speed attribute of the entity
        float baseSpeed = (float) entity.method_45325(class_5134.field_23719);

        // Check if the entity has the Speed status effect
        if (entity.method_6059(class_1294.field_5904)) {
            // Get the amplifier of the Speed effect
            int amplifier = Objects.requireNonNull(entity.method_6112(class_1294.field_5904)).method_5578();

            // Modify the base speed based on the amplifier
            // Each level of Speed increases movement speed by 20%
            baseSpeed *= 1.0f + 0.2f * (amplifier + 1);
        }

        // Return the effective movement speed
        return baseSpeed;
    }

    /**
     * Calculates the normalized direction vector from one living entity to another.
     * The resulting vector represents the direction from the first entity to the second.
     *
     * @param entity The entity moving towards the target
     * @param target The target entity to move towards
     * @return A normalized vector indicating the direction from entity to target
     */
    public static class_243 getDirectionTarget(class_1309 entity, class_1309 target) {
        // Return an empty vector if either entity is null
        if (target == null || entity == null)
            return new class_243(0, 0, 0);

        // Null inputs return the zero vector above. Otherwise the result is the normalized
        // target-minus-entity offset.
        class_243 entityPos = entity.method_19538(); // The position of the entity that is moving
        class_243 targetPos = target.method_19538(); // The position of the target that the entity will move towards

        // Calculate the direction vector from entity to target
        class_243 direction = targetPos.method_1020(entityPos);

        // Normalize the direction vector to get a unit vector
        return direction.method_1029();
    }

    /**
     * Same math on raw positions, but with no null guard, so a null targetPos throws.
     */
    public static class_243 getDirectionTarget(class_243 entityPos, class_243 targetPos) {
        // Calculate the direction vector from entity to target
        class_243 direction = targetPos.method_1020(entityPos);

        // Normalize the direction vector to get a unit vector
        return direction.method_1029();
    }

    /**
     * Overload for any entity, also without a null guard; null arguments throw.
     */
    public static class_243 getDirectionTarget(class_1297 entity, class_1297 target) {
        class_243 entityPos = entity.method_19538(); // The position of the entity that is moving
        class_243 targetPos = target.method_19538(); // The position of the target that the entity will move towards

        // Calculate the direction vector from entity to target
        class_243 direction = targetPos.method_1020(entityPos);

        // Normalize the direction vector to get a unit vector
        return direction.method_1029();
    }

    /**
     * Plain distance, not squared. For example, an offset of (3, 0, 4) gives 5.0. Null arguments
     * throw.
     */
    public static double getDistanceToAttackTarget(class_1309 entity, class_1309 target) {
        class_243 entityPos = entity.method_19538(); // The position of the entity that is moving
        class_243 targetPos = target.method_19538(); // The position of the target that the entity will move towards

        // Calculate the direction vector from entity to target
        class_243 direction = targetPos.method_1020(entityPos);

        // The length of the direction vector is the distance
        return direction.method_1033();
    }

    /**
     * Returns the attribute value as read, with no clamping or default applied here.
     */
    public static double getEntityFollowRange(class_1309 entity) {
        return entity.method_45325(class_5134.field_23717);
    }
}
