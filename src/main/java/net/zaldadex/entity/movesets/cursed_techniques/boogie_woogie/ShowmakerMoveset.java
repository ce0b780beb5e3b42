/*
 * Casts, after a delay, a ray along the direction to the brain's stored target. On a class_1309
 * hit whose column above is all air, it spawns sparks, calls method_6082 on that entity with its y
 * raised by teleportHeight - 2, and applies a class_1293 effect. 50 milliseconds later a task
 * calls method_6082 on the caster with that entity's position at that moment plus 2 in y, and
 * applies the same effect. method_18919 stores the target and checks effects and the fixed
 * castRange, and start fixes the direction. isAreaClear and isBlockAir do the column test.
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
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ShowmakerMoveset<E extends class_1309> extends DelayedBehaviour<E> {

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    private class_1309 target = null;

    private class_243 direction = null;
    private final float damage = 0;
    /**
     * Fixed at 20 rather than taken from the constructor; method_18919 and the raycast both read
     * it.
     */
    private final double castRange = 20F;
    public static final int teleportHeight = 10; // Height to teleport above the target

    public ShowmakerMoveset(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // A null target fails at once; the stored target is what start reads.
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        // Stun and suppression checks
        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) {
            return false;
        }
        // A target up to 20.0 away passes the first test; the second requires the
        // getDirectionTarget length below the EntityUtils follow range.
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.
                getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Fixed here and reused after the delay, so the ray aims where the target was at start.
        direction = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Returns before the class_3218 cast whenever field_9236 is set.
        if (entity.method_37908().field_9236) return;
        class_3218 world = (class_3218) entity.method_37908();

        class_243 start = entity.method_33571();
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(entity, world, start, direction, castRange, 0.5);

        // Only ENTITY hits go on; blocks and misses end with no effect.
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 hitResultEntity = hitResult.getEntity();
            if (hitResultEntity == null) return;

            // The clearance check starts teleportHeight - 2 above the target's feet: with 10, offsets
            // 8 through 17 must all be air, or nothing happens.
            if (hitResultEntity instanceof class_1309 hitResultLivingEntity) {
                // Check if there are obstacles above the target before teleporting
                if (isAreaClear(world, hitResultLivingEntity.method_19538().method_1031(0, teleportHeight - 2, 0))) {
                    // This first spark is positioned before method_6082 runs, so it marks the hit
                    // entity's starting spot.
                    SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2),
                            0x2CE8F5, 3, 1);

                    playSound(entity, hitResultLivingEntity.method_24515(), world);
                    sparkVFX.method_23327(hitResultLivingEntity.method_23317(), hitResultLivingEntity.method_23318(), hitResultLivingEntity.method_23321());
                    world.method_8649(sparkVFX);

                    // Apply slow-falling effect for a smoother descent
                    hitResultLivingEntity.method_6082(hitResultLivingEntity.method_23317(), hitResultLivingEntity.method_23318() + teleportHeight - 2, hitResultLivingEntity.method_23321(), false);
                    hitResultLivingEntity.method_6092(new class_1293(class_1294.field_5906, 20, 100, false, false, false));

                    // Positioned after method_6082, so it reads the new coordinates; e.g. y 64
                    // becomes 72 with teleportHeight 10, the bottom of the column that was
                    // checked.
                    sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2),
                            0x2CE8F5, 3, 1);
                    sparkVFX.method_23327(hitResultLivingEntity.method_23317(), hitResultLivingEntity.method_23318(), hitResultLivingEntity.method_23321());
                    world.method_8649(sparkVFX);

                    // The caster's destination is read from the hit entity when the task runs, not
                    // saved now, so it follows wherever that entity is after 50 milliseconds.
                    new ScheduledTask() {
                        // A field of the anonymous task, built when the task object is
                        // constructed, and shadowing the outer sparkVFX local inside run.
                        final SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2),
                                0x2CE8F5, 3, 1);
                        @Override
                        public void run() {
                            playSound(entity, hitResultLivingEntity.method_24515(), world);

                            entity.method_6082(hitResultLivingEntity.method_23317(), hitResultLivingEntity.method_23318() + 2, hitResultLivingEntity.method_23321(), false);
                            entity.method_6092((new class_1293(class_1294.field_5906, 20, 100, false, false, false)));

                            // Positioned from the caster after its own method_6082 call.
                            sparkVFX.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
                            world.method_8649(sparkVFX);
                        }
                    }.runTaskLater(50, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    public void playSound(class_1309 player, class_2338 position, class_3218 world) {
        // Same as the other movesets' clap, but with 2f.
        world.method_8396(null, position, ModSounds.CLAP, player.method_5634(), 2f, 1);
    }

    // Check that the blocks above the target's position are all air
    private boolean isAreaClear(class_1937 world, class_243 initPosition) {
        // Tests offsets 0 to teleportHeight - 1 upward from initPosition and stops at the first
        // non-air cell; e.g. from y 72.3 it checks block rows 72 through 81.
        for (int i = 0; i < teleportHeight; i++) {
            if (!isBlockAir(world, initPosition.method_1031(0, i, 0))) {
                return false; // Found an obstruction
            }
        }
        return true; // No obstructions found
    }

    private boolean isBlockAir(class_1937 world, class_243 position) {
        // Math.floor before the int cast makes negative coordinates round down: x -0.5 gives block
        // -1, where a plain cast would give 0.
        class_2338 blockPos = new class_2338((int) Math.floor(position.field_1352), (int) Math.floor(position.field_1351), (int) Math.floor(position.field_1350));
        // A cell counts as air when method_26215 is true for the block state at that position.
        return world.method_8320(blockPos).method_26215();
    }
}
