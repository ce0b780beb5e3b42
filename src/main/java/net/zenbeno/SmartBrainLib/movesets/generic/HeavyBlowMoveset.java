/*
 * Runs a two-stage close-range strike. The run check needs a target within castRange of the entity
 * and within follow range. start swings the main hand and records the direction to the target.
 * After the delay, on the server, it raycasts 5 blocks, spawns flash and spark effects, plays a
 * sound and damages any entity hit. A ScheduledTask 200 milliseconds later spawns flashes farther
 * out, plays a second sound and knocks the hit entity along the recorded direction.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class HeavyBlowMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private class_1309 target = null;
    /**
     * Compared against the distance between the two positions in the run check.
     */
    private double castRange = 5d;
    /**
     * Replaced once in the constructor by JJKEntity.getBalancedDamage for the entity given there,
     * not for whichever entity later runs the behaviour.
     */
    private float baseDamage =2f;
    /**
     * Set in start and normalised in doDelayedAction, so its length does not matter but it must be
     * non-null.
     */
    private class_243 rotationVector;
    public HeavyBlowMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);
        this.baseDamage = JJKEntity.getBalancedDamage(baseDamage, entity);
    }
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        // Range uses the distance between positions, while follow range is compared with the
        // length of getDirectionTarget's vector.
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }
    @Override
    protected void start(E entity) {
        entity.method_23667(class_1268.field_5808, true);
        rotationVector = EntityUtils.getDirectionTarget(entity, this.target);
    }
    @Override
    protected void doDelayedAction(E userEntity) {
        if (!userEntity.method_37908().field_9236) {
            // Normalised once and captured by the scheduled task, so the knockback follows the
            // direction from start even if the user turns later.
            class_243 blastDirection = rotationVector.method_1029();
            // Captured now, so the second stage's effects are placed from this same point when the
            // task runs.
            class_243 eyePos = userEntity.method_33571();
            class_3218 world = (class_3218) userEntity.method_37908();
            double rayCastRange = 5;
            // The ray follows the user's method_5720 rather than blastDirection, so the entity hit
            // can differ from the target recorded in start.
            RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(
                    userEntity,
                    world,
                    userEntity.method_33571(),
                    userEntity.method_5720(),
                    rayCastRange,
                    1
            );
            // Null when the ray hits no entity; both the damage and the knockback check for this.
            class_1297 entity = hitResult.getEntity();
            heavenlyBlowVFX(
                    userEntity,
                    blastDirection,
                    eyePos,
                    world
            );
            // Pitch is randomised between 0.8 and 1.2.
            world.method_8396(null, userEntity.method_24515(), ModSounds.EXPLODE, userEntity.method_5634(), 2f, new Random().nextFloat(0.8f, 1.2f));
            if (entity != null) {
                entity.method_5643(ModDamageTypes.of(userEntity.method_37908(), ModDamageTypes.HEAVY_BLOW, userEntity), baseDamage);
            }
            // The second stage is timed as 200 milliseconds rather than in ticks. It reuses the
            // captured entity, direction, eye position and world unchanged.
            new ScheduledTask() {
                @Override
                public void run() {
                    HeavyBlowMoveset.this.vfx(
                            userEntity,
                            blastDirection,
                            eyePos,
                            world
                    );
                    world.method_8396(null, userEntity.method_24515(), ModSounds.IMPLODE, userEntity.method_5634(), 2f, 1f);
                    if (entity != null) {
                        // blastDirection scaled by 3 goes to method_18799, and field_6037 is then
                        // set.
                        entity.method_18799(blastDirection.method_1021(3));
                        entity.field_6037 = true;
                    }
                }
            }.runTaskLater(200L, TimeUnit.MILLISECONDS);
            userEntity.method_23667(class_1268.field_5808, true);
        }
    }

    /**
     * Plays three sounds at one position with volumes 0.5, 0.5 and 1 and pitches 2, 1 and 1.
     */
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5f, 2);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5f, 1);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1f, 1);
    }

    private void heavenlyBlowVFX(
            class_1309 player,
            class_243 rotationVector,
            class_243 eyePos,
            class_3218 world
    ) {
        // Placed 2 units out from eye level along the normalised direction.
        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(2));
        Flash64VFX large_vfx = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(8, 8, 8), 0xFFFFFF);
        large_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        // Yaw is turned by 180 and pitch lowered by 90 from the user's rotation. Every effect in
        // this class uses this pattern.
        large_vfx.setRot(player.method_36454() + 180, player.method_36455() - 90);
        world.method_8649(large_vfx);
        SparkVFX spark_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3, 3.5, 3), 0xffffff, 4, 1);
        spark_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        spark_vfx.setRot(player.method_36454() + 180, player.method_36455() - 90);
        world.method_8649(spark_vfx);
        ParticleUtils.spawnParticleForAll(world, large_vfx_pos, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_11204, 1.0f, 20);
        ParticleUtils.spawnParticleForAll(world, large_vfx_pos, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_17909, 0.5f, 1);
    }

    private void vfx(class_1309 player,
                     class_243 rotationVector,
                     class_243 eyePos,
                     class_3218 world) {
        // Places the large flash 5 out and the small one 6 out. For example, an eye at (0,65,0)
        // facing (1,0,0) gives (5,65,0) and (6,65,0). Particles use the small one's position.
        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(5));
        class_243 small_vfx_pos = eyePos.method_1019(rotationVector.method_1021(6));
        Flash32VFX small_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world);
        small_vfx.method_23327(small_vfx_pos.method_10216(), small_vfx_pos.method_10214(), small_vfx_pos.method_10215());
        small_vfx.setRot(player.method_36454() + 180, player.method_36455() - 90);
        world.method_8649(small_vfx);
        Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3, 3, 3), 0xFFFFFF);
        large_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        large_vfx.setRot(player.method_36454() + 180, player.method_36455() - 90);
        world.method_8649(large_vfx);
        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_11204, 1.0f, 20);
        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_17909, 0.5f, 1);
    }

    /**
     * Exposes the superclass delay through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
