/*
 * Casts, after a delay, a ray along the direction to the brain's stored target and handles two
 * outcomes. On a block hit with a method_36555 value from 0.0 up to but not including 50.0, it
 * replaces the block with class_2246.field_10124, builds a class_1540 from that block's default
 * state one block above the caster, and 20 milliseconds later calls method_6082 on the caster with
 * the block's centre. On an entity hit, it passes the caster's position to method_48105 on that
 * entity and 20 milliseconds later gives the caster the entity's old position. method_18919 stores
 * the target and start fixes the direction from it.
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
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SpatialSwapMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
        Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private class_1309 target = null;
    private class_243 direction = null;
    private final double damage;
    private final double castRange;

    public SpatialSwapMoveset(int delayTicks, double heartDamage, double castRange) {
        super(delayTicks);
        // Twice the heart count, e.g. 4 hearts gives 8.0.
        this.damage = heartDamage * 2.0;
        this.castRange = castRange;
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
        // The distance must be at most castRange and the getDirectionTarget length below the
        // EntityUtils follow range.
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.
                getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Fixed here and reused unchanged once the delay ends.
        direction = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Returns before the class_3218 cast whenever field_9236 is set.
        if (entity.method_37908().field_9236) return;
        class_3218 world = (class_3218) entity.method_37908();
        // Played before the raycast, so it sounds even when the ray hits nothing.
        playSound(entity, entity.method_24515(), world);
        class_243 start = entity.method_33571();
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(entity, world, start, direction, castRange, 0.5);

        if (hitResult.getType() == RaycastUtils.HitType.BLOCK) {
            class_2338 blockPos = hitResult.getPos();
            // Read before method_8652 overwrites this position, so the class_1540 below is built
            // from the struck block rather than its replacement.
            class_2248 block = world.method_8320(blockPos).method_26204();
            // Negative values mark unbreakable blocks
            if (block == null || block.method_36555() < 0.0f || block.method_36555() >= 50.0f) return;

            // Reached only for method_36555 values from 0.0 up to but not including 50.0; e.g.
            // 49.9 passes and 50.0 returns above.
            world.method_8652(blockPos, class_2246.field_10124.method_9564(), 3);

            class_2338 fallingBlockPos = entity.method_24515();
            // One block above the caster's block position, e.g. block y 64 gives 65.
            fallingBlockPos = fallingBlockPos.method_10069(0, 1, 0);

            class_1540 fallingBlockEntity = class_1540.method_40005(world, fallingBlockPos, block.method_9564());
            // Takes the caster's current method_18798 value.
            fallingBlockEntity.method_18799(entity.method_18798());
            vfx(entity.method_19538(), world);
            // After 20 milliseconds a spark appears at the struck block's centre from
            // method_46558, and the caster is passed that same centre.
            new ScheduledTask() {
                @Override
                public void run() {
                    vfx(blockPos.method_46558(), world);
                    entity.method_6082(blockPos.method_46558().field_1352, blockPos.method_46558().field_1351, blockPos.method_46558().field_1350, false);
                }
            }.runTaskLater(20L, TimeUnit.MILLISECONDS);

        } else if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 hitEntity = hitResult.getEntity();
            if (hitEntity == null) return;

            // Both positions are read before either entity's method call, so each side receives
            // the other's original position: the hit entity at once and the caster after 20
            // milliseconds.
            class_243 entityPos = hitEntity.method_19538();
            class_243 playerPos = entity.method_19538();
            hitEntity.method_48105(world, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350, class_2709.field_40710, hitEntity.method_36454(), hitEntity.method_36455());

            // Only a class_1309 gets the class_1293 effect; any hit entity is still passed the
            // caster's position.
            if (hitEntity instanceof class_1309 livingEntity) {
                livingEntity.method_6092(new class_1293(class_1294.field_5919, 30, 1));
            }

            new ScheduledTask() {
                @Override
                public void run() {
                    entity.method_6082(entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215(), false);
                }
            }.runTaskLater(20L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Spawns one SparkVFX at pos with fixed construction arguments; used at the caster's spot and
     * at the block centre.
     */
    private void vfx(class_243 pos, class_3218 world) {
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2),
                0x2CE8F5, 3, 1);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        world.method_8649(sparkVFX);

    }

    public void playSound(class_1309 player, class_2338 position, class_3218 world) {
        // Plays ModSounds.CLAP at the given block position with the passed entity's method_5634
        // value and 2f.
        world.method_8396(null, position, ModSounds.CLAP, player.method_5634(), 2f, 1);
    }
}
