/*
 * Runs a delayed AI behaviour that casts a ray toward the brain's stored target and, on an entity
 * hit, exchanges coordinates between that entity and the nearest other qualifying entity found
 * around the caster. method_18919 stores the target and checks effects and range, start turns that
 * target into a fixed direction, and doDelayedAction uses that direction after the delay. The hit
 * entity is passed the neighbour's position through method_48105 at once. The neighbour is passed
 * the hit entity's old position by a task run 20 milliseconds later, with a SparkVFX at each spot.
 */
package net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class DisplacementBurstMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
        Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    /**
     * Written by method_18919 and read by start, so start depends on a successful check having run
     * first.
     */
    private class_1309 target = null;
    /**
     * Fixed when start runs and reused unchanged by doDelayedAction, so the ray points where the
     * target was at start, not where it is after the delay.
     */
    private class_243 direction = null;
    private final double damage;
    private final double castRange;

    public DisplacementBurstMoveset(int delayTicks, double heartDamage, double castRange) {
        super(delayTicks);
        // Twice the heart count, e.g. 3.5 hearts gives 7.0.
        this.damage = heartDamage * 2.0;
        this.castRange = castRange;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // A null target fails at once; otherwise the target stays stored for start even if a later
        // check fails.
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        // Stun and suppression checks
        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) {
            return false;
        }
        // Both tests must hold: the straight distance must be at most castRange, and the length of
        // getDirectionTarget must be below the follow range from EntityUtils; e.g. with castRange
        // 12, a target exactly 12.0 away still passes.
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.
                getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        direction = EntityUtils.getDirectionTarget(entity, target);
    }


    @Override
    protected void doDelayedAction(E entity) {
        // Returns before the class_3218 cast on the next line whenever field_9236 is set.
        if (entity.method_37908().field_9236) return;
        class_3218 world = (class_3218) entity.method_37908();

        class_243 start = entity.method_33571();
        class_1297 hitEntity = null;

        // Ends up as the closest qualifying entity from a box query around the caster widened by
        // 10.0, with the caster filtered out.
        class_1297 nearbyEntity = null;

        // Create a list of nearby entities
        List<class_1297> entities = world.method_8390(class_1297.class, entity.method_5829().method_1014(10.0), other -> other != entity);
        // Only an ENTITY hit with a non-null entity goes on; a block hit or a miss ends the cast
        // with no sound or spark.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(entity, world, start, direction, castRange, 0.5);

        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            hitEntity = hitResult.getEntity();
            if (hitEntity == null) return;
        }
        else {
            return;
        }

        // Sorts by ascending distance from the caster, so the first match in the loop below is the
        // nearest one.
        entities.sort((e1, e2) -> {
            double d1 = e1.method_19538().method_1022(entity.method_19538());
            double d2 = e2.method_19538().method_1022(entity.method_19538());
            return Double.compare(d1, d2);
        });

        // The hit entity never qualifies; other non-players always qualify; players only when both
        // method_7337 and method_7325 are false. If none qualifies, nearbyEntity stays null and the
        // cast ends.
        for (class_1297 e : entities) {
            if (entity != e && e != hitEntity && (!(e instanceof class_1657 player) ||
                    (!player.method_7337() && !player.method_7325()))) {
                nearbyEntity = e;
                break;
            }
        }

        if (hitEntity == null || nearbyEntity == null) return;
        // Captured before method_48105 runs on the hit entity, so the delayed task uses the hit
        // entity's original position.
        class_243 entityPos = hitEntity.method_19538();
        class_243 nearbyPos = nearbyEntity.method_19538();
        playSound(entity, entity.method_24515(), world);
        // The hit entity keeps its own method_36454 and method_36455 values; only the coordinates
        // come from the neighbour.
        hitEntity.method_48105(world, nearbyPos.field_1352, nearbyPos.field_1351, nearbyPos.field_1350, class_2709.field_40710, hitEntity.method_36454(), hitEntity.method_36455());
        vfx(nearbyPos, world);

        // The class_1293 effect goes only to a hit entity that is a class_1309; others are still
        // moved.
        if (hitEntity instanceof class_1309 livingEntity) {
            livingEntity.method_6092(new class_1293(class_1294.field_5919, 30, 1));
        }
        // Needed because the anonymous task can only capture effectively final locals, and
        // nearbyEntity is reassigned in the loop.
        class_1297 finalNearbyEntity = nearbyEntity;
        // Does the second half 20 milliseconds later: a spark at the hit entity's old position,
        // then method_48105 on the neighbour with those coordinates.
        new ScheduledTask() {
            @Override
            public void run() {
                vfx(entityPos, world);
                finalNearbyEntity.method_48105(world, entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215(), class_2709.field_40710, finalNearbyEntity.method_36454(), finalNearbyEntity.method_36455());
            }
        }.runTaskLater(20L, TimeUnit.MILLISECONDS);
    }

    /**
     * Spawns one SparkVFX at pos with fixed construction arguments; both ends of the exchange use
     * it.
     */
    private void vfx(class_243 pos, class_3218 world) {
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2),
                0x2CE8F5, 3, 1);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        world.method_8649(sparkVFX);
    }

    /**
     * Plays ModSounds.CLAP at the given block position with the passed entity's method_5634 value;
     * the caller passes the caster and its method_24515 position.
     */
    public void playSound(class_1309 player, class_2338 position, class_3218 world) {
        world.method_8396(null, position, ModSounds.CLAP, player.method_5634(), 4f, 1);
    }
}
