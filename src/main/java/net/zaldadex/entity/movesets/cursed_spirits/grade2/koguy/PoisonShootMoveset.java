/*
 * A delayed ranged attack: when the caster has a target at least min_range away and within its
 * follow range, it fires a hit scan from just below its method_33571 point toward the target.
 * Every living entity in the scan gets an effect and damage, and a particle line is drawn along
 * the same path. method_18919 picks and stores the target, and doDelayedAction, which
 * DelayedBehaviour runs after the constructor's delay, reuses that stored target, so the check
 * must run first. A scheduled task animates the particle line, separate from the behaviour's own
 * ticks.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class PoisonShootMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    /**
     * Set by each method_18919 check and read later by doDelayedAction, so it holds whatever the
     * latest check found.
     */
    private class_1309 target = null;

    /**
     * The constructor replaces this default with its min_range argument.
     */
    private double min_range = 4;
    private float damage = 4;
    /**
     * Number of times the scheduled task below calls lineDrawer.tick() before cancelling itself.
     */
    private final int duration = 5;
    /**
     * 3*20 = 60, passed as the second argument of each class_1293 given to a hit entity.
     */
    private final int poison_duration = 3*20;

    public PoisonShootMoveset(int delayTicks, double min_range, float hitpointDamage) {
        super(delayTicks);
        this.min_range = min_range;
        damage = hitpointDamage;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return super.shouldKeepRunning(entity);
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {

        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;

        // A caster carrying STUN or SUPPRESSED cannot start the attack.
        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) return false;

        // Only the caster must pass method_24828; the target is not checked.
        if (!entity.method_24828()) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());
        // Both bounds must hold: with min_range 4, a target 3 blocks away is too close, while one
        // 6 blocks away passes if the getDirectionTarget vector is shorter than the caster's
        // follow range.
        return  distance >= min_range && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {

    }

    @Override
    protected void doDelayedAction(E entity) {
        class_4215.method_19554(entity, target);

        // The shot starts 0.8 below the point method_33571 returns, and the hit scan and the
        // particle line both use this start and direction, so the drawn line follows the scanned
        // path.
        class_243 position = entity.method_33571().method_1031(0, -.8, 0);
        class_243 direction = EntityUtils.getDirectionTarget(position, target.method_19538());
        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14789, entity.method_5634(), 2, 1);

        // Hits, effects and particles happen only when field_9236 is false; the sound above plays
        // either way.
        if (!entity.method_37908().field_9236) {
            // The 20 passed here matches the 20 passed to LineDrawer below.
            List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
                    entity,
                    (class_3218) entity.method_37908(),
                    position,
                    direction,
                    20,
                    0.5
            );

            // Every living entity in the result is hit, not only the target; block hits and
            // non-living entities are skipped.
            for (RaycastUtils.HitResult hitResult : hitResults) {
                if (hitResult.getType() != RaycastUtils.HitType.ENTITY) continue;
                if (!(hitResult.getEntity() instanceof class_1309 livingEntity)) continue;
                livingEntity.method_6092(new class_1293(class_1294.field_5899, poison_duration, 2));

                // The damage source comes from method_48800 with the caster as its second
                // argument, and the effect is applied before the damage.
                class_1282 ds = livingEntity.method_48923().method_48800(livingEntity, entity);
                livingEntity.method_5643(ds, damage);
            }

            class_2390 dustParticle = new class_2390(new Vector3f(0.67058825f, 0f, 1f), 1.5f);

            ParticleUtils.LineDrawer lineDrawer = new ParticleUtils.LineDrawer(
                    (class_3218) entity.method_37908(),
                    dustParticle,
                    position,
                    direction,
                    20,
                    5,
                    100
            );



            // Each run advances the line once; t counts runs, so tick() is called for t = 0
            // through 4 and the sixth run cancels the task.
            new ScheduledTask() {
                private int t = 0;
                @Override
                public void run() {
                    if (t >= duration) {
                        this.cancel();
                        return;
                    }
                    lineDrawer.tick();
                    t++;
                }
            }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
        }
    }
}
