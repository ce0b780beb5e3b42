/*
 * Drives an NPC attack in two phases that share instance state. method_18919 caches the brain's
 * target and allows the move only when that target is within castRange and the follow range. start
 * charges the move with sounds, a spiral effect and a small decorative chakram, which a repeating
 * ScheduledTask keeps in front of the caster's eyes. doDelayedAction removes that decoration and
 * launches a real, damaging chakram toward the target, so target, bloodChakramVisual and
 * visualTask carry state from the charge phase to the release.
 */
package net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class SlicingExorcismMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private BloodSpiralVFX bloodSpiralVFX;
    private BloodChakramEntity bloodChakramVisual;
    /**
     * Kept on the instance so a new start can cancel a loop that is still running and
     * doDelayedAction can stop it early.
     */
    private ScheduledTask visualTask;

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));
    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * Field initializers run before the constructor body, so the constructor scales this registry
     * base value for the caster; requireNonNull throws NullPointerException at construction if no
     * ability is registered under this identifier.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("slicing_exorcism")).getDamage();
    private final double castRange = 20;
    public SlicingExorcismMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);
        this.damage = (float) JJKEntity.getScaledDamage(damage, entity);
    }
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }
    
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if (this.target == null) {
            return false;
        } else {
            // Both tests must pass: the measured distance must be at most 20 and the direction
            // vector must be shorter than the follow range; a target 25 away fails whatever the
            // follow range is.
            double distance = entity.method_19538().method_1022(target.method_19538());
            return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
        }
    }
    protected void start(E entity) {
        // When field_9236 is true nothing is set up, so direction, both visuals and the timer all
        // stay unset.
        if (entity.method_37908().field_9236) return;
        direction = EntityUtils.getDirectionTarget(entity, target);

        entity.method_6092(new class_1293(class_1294.field_5909, 20, 10, false, false));

        // A one-element array lets the anonymous task reassign the spawn point on each run while
        // the captured variable stays effectively final; the point is 0.8 along the look vector
        // from method_33571 and 0.2 lower.
        final class_243[] spawnPos = {entity.method_33571().method_1019(entity.method_5720().method_1021(0.8)).method_1031(0, -0.2, 0)};
        final class_3218 world = (class_3218) entity.method_37908();

        world.method_8396(null, class_2338.method_49638(entity.method_19538()), ModSounds.CINEMATIC_WHOOSH, entity.method_5634(), 0.2f, 2f);
        world.method_8396(null, class_2338.method_49638(entity.method_19538()), class_3417.field_15172, entity.method_5634(), 1.0f, 1.0f);

        bloodSpiralVFX = ParticleUtils.spawnBloodSpiralVFX(world, spawnPos[0], 0,0,0xffffff, new class_243(2,0.5,2));

        // Cancelling a leftover loop stops two loops from writing to the same bloodSpiralVFX and
        // bloodChakramVisual fields.
        if (visualTask != null) visualTask.cancel();
        visualTask = new ScheduledTask() {
            int t = 0;
            int maxTicks = delayTime;

            @Override
            public void run() {
                spawnPos[0] = entity.method_33571().method_1019(entity.method_5720().method_1021(0.8)).method_1031(0, -0.2, 0);
                // The decorative chakram is created on the first run only; its max age of 1200 is
                // far longer than the loop runs, because the loop removes it itself.
                if (t == 0) {
                    bloodChakramVisual = new BloodChakramEntity(ModEntities.BLOOD_CHAKRAM_ENTITY, world);
                    bloodChakramVisual.method_7432(entity);
                    bloodChakramVisual.setMaxAge(1200);
                    bloodChakramVisual.setCustomScale(new Vector3f(0.3f, 0.2f, 0.3f));
                    bloodChakramVisual.method_23327(spawnPos[0].field_1352, spawnPos[0].field_1351, spawnPos[0].field_1350);
                    world.method_8649(bloodChakramVisual);
                }
                if (bloodSpiralVFX != null) {
                    bloodSpiralVFX.setCustomPos(spawnPos[0].method_46409());
                }
                if (bloodChakramVisual != null) {
                    bloodChakramVisual.setCustomPosition(spawnPos[0].method_46409());
                    // Rotation is copied on every run, with the pitch negated, so the disc follows
                    // where the caster looks.
                    bloodChakramVisual.setTrackedPitchRot(-entity.method_36455());
                    bloodChakramVisual.setTrackedYawRot(entity.method_36454());
                }
                t++;
                // After delayTime runs both visuals are removed and the loop cancels itself; with
                // a delayTime of 20, cleanup happens on the 20th run, when t reaches 20.
                if (t >= maxTicks) {
                    if (bloodSpiralVFX != null) {
                        bloodSpiralVFX.method_5768();
                    }
                    if (bloodChakramVisual != null) {
                        bloodChakramVisual.method_5768();
                    }
                    cancel();
                }
            }
        }.runTaskTimer(250, 50, TimeUnit.MILLISECONDS);

        if (entity instanceof NPCEntity npc) {
            npc.triggerMoveAnimation(NPCEntity.MoveAnimation.SPELL4, 1.0f);
        }
    }
    protected void doDelayedAction(E entity) {
        // bloodChakramVisual is assigned only inside visualTask, so if it is non-null visualTask
        // is too; stopping the loop first keeps it from moving the removed visual again.
        if (this.bloodChakramVisual != null) {
            visualTask.cancel();
            this.bloodChakramVisual.method_5768();
        }

        super.doDelayedAction(entity);
        // direction is recomputed here, before the field_9236 check, so the projectile aims at the
        // target's current position rather than its position at start.
        direction = EntityUtils.getDirectionTarget(entity, target);

        if (entity.method_37908().field_9236) return;

        class_243 spawnPos = entity.method_33571().method_1019(entity.method_5720().method_1021(0.8)).method_1031(0, -0.1,0);

        final class_3218 world = (class_3218) entity.method_37908();

        world.method_8396(null, class_2338.method_49638(entity.method_19538()), ModSounds.CINEMATIC_WHOOSH, entity.method_5634(), 0.25f, 2f);
        world.method_8396(null, class_2338.method_49638(entity.method_19538()), ModSounds.SPLASH, entity.method_5634(), 1.0f, 2.0f);

        BloodChakramEntity bloodChakramEntity = new BloodChakramEntity(ModEntities.BLOOD_CHAKRAM_ENTITY, world);
        bloodChakramEntity.method_7432(entity);
        // The real chakram lives 30 age units, carries the scaled damage, moves at twice the
        // direction vector and is made active before it is added to the world.
        bloodChakramEntity.setMaxAge(30);
        bloodChakramEntity.setDamage(damage);
        bloodChakramEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        bloodChakramEntity.setPersistentVelocity(direction.method_1021(2));
        bloodChakramEntity.setActive(true);
        world.method_8649(bloodChakramEntity);
    }

    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
