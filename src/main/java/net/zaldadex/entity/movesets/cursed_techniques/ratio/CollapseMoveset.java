/*
 * Runs a short-range ratio strike as a brain behaviour. method_18919 accepts a target within 5
 * blocks and the follow range, start caches the direction to it, and doDelayedAction calls cast on
 * the server. Without ModEffects.OVERTIME, cast raycasts 5 blocks at once and damages and pushes
 * the entity hit. With it, overtimeCast shows larger effects and resolves a 6-block raycast 250 ms
 * later. A block hit then slams grounded entities nearby for half damage, while a direct entity
 * hit takes full damage. The staged visual effects use nested ScheduledTasks 100 ms apart.
 */
package net.zaldadex.entity.movesets.cursed_techniques.ratio;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.ModUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class CollapseMoveset<E extends class_1309>
        extends ModifiedDelayedBehaviour<E>
        implements DelayedBehaviourAccessor {

    /**
     * Holds a single pair, class_4140.field_22355 with class_4141.field_18456, and
     * getMemoryRequirements returns it.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS
            = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * Base damage comes from the "collapse" registry entry, which must exist or requireNonNull
     * throws. The constructor then scales it for the caster.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("collapse")).getDamage();

    /**
     * The 5-block reach is used by the start check and the basic raycast, while the overtime
     * raycast uses its own 6.
     */
    private final double castRange = 5.0D;

    public CollapseMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        damage = JJKEntity.getScaledDamage(damage, entity);
    }

    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // Refreshed on every check, and a null target fails it at once.
        target = BrainUtils.getTargetOfEntity(entity);

        if (target == null) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());

        // Both the castRange distance test and the follow-range length test must pass.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Only caches the direction, with no effect on the caster. Both cast paths multiply this
        // value, so it must be set before cast runs.
        this.direction = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        // cast runs only when field_9236 is false, which the class_3218 cast relies on.
        if (entity.method_37908().field_9236) return;
        class_3218 world = (class_3218) entity.method_5770();

        cast(entity, world);
    }


    public void cast(class_1309 le, class_3218 world) {
        // Having ModEffects.OVERTIME switches entirely to the delayed, wider version; the basic
        // strike below is then skipped.
        if (le.method_6059(ModEffects.OVERTIME)){
            overtimeCast(le, world);
            return;
        }

        class_243 eyePos = le.method_33571();
        class_243 rotationVector = direction;
        // pos is eyePos + direction, so its distance from the eyes equals the direction's length,
        // e.g. a direction of (0, 0, 3) puts pos 3 blocks ahead.
        class_243 pos = eyePos.method_1019(rotationVector.method_1021(1));

        // The explosion sound plays at pos with a pitch drawn from [1, 1.4), so repeated casts
        // sound slightly different.
        world.method_8396(null, class_2338.method_49638(pos), ModSounds.EXPLODE, class_3419.field_15248, 0.5f, new Random().nextFloat(1f, 1.4f));
        basicCollapseVFX(le, pos, rotationVector, le.method_36454(), le.method_36455(), world);

        double rayCastRange = castRange;
        double radius = 1;
        // This raycast and its damage happen immediately, while the effects started just above
        // finish about 200 ms later.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(le,
                world,
                le.method_33571(),
                direction,
                rayCastRange,
                radius);

        // Only an entity hit is harmed; a block hit or a miss leaves just the effects. The push
        // uses the look vector × 2, not direction, and field_6037 is set after the velocity
        // change.
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();
            entity.method_5643(ModDamageTypes.of(le.method_37908(), ModDamageTypes.COLLAPSE, le), damage);
            entity.method_18799(le.method_5720().method_1021(2));
            entity.field_6037 = true;
        }
    }

    /**
     * The whoosh and the larger effects start now. The hit resolves 250 ms later using eyePos and
     * direction captured here, so turning or moving in between does not redirect the ray.
     */
    private void overtimeCast(class_1309 le, class_3218 world){
        class_243 eyePos = le.method_33571();
        class_243 rotationVector = direction;
        class_243 pos = eyePos.method_1019(rotationVector.method_1021(1));

        playSound(le, le.method_24515(), world);
        overtimeCollapseVFX(le, pos, direction, le.method_36454(), le.method_36455(), world);

        ScheduledTask task = new ScheduledTask() {
            @Override
            public void run() {
                // Reaches one block further than the 5-block castRange used by the basic strike.
                double rayCastRange = 6;
                double radius = 1;
                RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(le,
                        world,
                        eyePos,
                        rotationVector,
                        rayCastRange,
                        radius);

                // A block hit becomes a ground slam: a wide flash one block above the block's
                // centre and a ripple of size 15, then area damage.
                if(hitResult.getType() == RaycastUtils.HitType.BLOCK){
                    // spawn flash 64 vfx
                    ParticleUtils.spawnFlash64VFX(world, hitResult.getPos().method_46558().method_1031(0, 1, 0), 0, 0, 0xFFFFFF, new class_243(40, 1, 40));
                    ModUtils.createRippleEffect(world, hitResult.getPos(), rotationVector, 15);

                    // get nearby entities, then hit those on the ground.
                    List<class_1309> entities = world.method_8390(
                            class_1309.class,
                            new class_238(hitResult.getPos().method_46558().method_1031(0, 1, 0),
                                    hitResult.getPos().method_46558().method_1031(0, 1, 0)).method_1014(12),
                            (entity) -> entity != le
                    );

                    for (class_1309 entity : entities) {
                        // Only entities whose method_24828 is true are hit, each for half damage
                        // (e.g. 20 becomes 10) and set to velocity (0, 1, 0).
                        if(entity.method_24828()) {
                            entity.method_5643(ModDamageTypes.of(le.method_37908(), ModDamageTypes.COLLAPSE, le), damage / 2);
                            entity.method_18799(new class_243(0, 1, 0));
                            entity.field_6037 = true;
                        }
                    }

                } else if (hitResult.getType() == RaycastUtils.HitType.ENTITY) { // if entity is in direct raycast.
                    class_1297 entity = hitResult.getEntity();
                    entity.method_5643(ModDamageTypes.of(le.method_37908(), ModDamageTypes.COLLAPSE, le), damage);
                    entity.method_18799(le.method_5720().method_1021(3.5));
                    entity.field_6037 = true;
                }
            }
        };

        task.runTaskLater(250L, TimeUnit.MILLISECONDS);
    }


    /**
     * Uses class_3419.field_15248 instead of the caster's method_5634, with volume 1 and a pitch
     * drawn from [1.5, 2).
     */
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, ModSounds.WHOOSH_HIT, class_3419.field_15248, 1.f, new Random().nextFloat(1.5f, 2f));
    }

    /**
     * Runs in three stages 100 ms apart: a 0x181425 absorb effect now, a 0x2ce8f5 absorb at 100
     * ms, and at 200 ms a spark particle, a flash and two moving effects. The entity parameter is
     * not read.
     */
    private void basicCollapseVFX(class_1309 entity, class_243 pos, class_243 dir, float yaw, float pitch, class_3218 world) {
        ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x181425, new class_243(1, 1, 1));
        ScheduledTask task2 = new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x2ce8f5, new class_243(1, 1, 1));
                ScheduledTask task3 = new ScheduledTask() {
                    @Override
                    public void run() {
                        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0, 1);
                        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.17254902f, 0.9098039f, 0.95686275f), 5);
                        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, pos, yaw + 180, pitch - 90, 0xFFFFFF, new class_243(2.5, 2.5, 2.5));
                        // Since pos = eyePos + dir, the move point pos - 1.5 × dir equals eyePos -
                        // 0.5 × dir, so the spark and flash travel from pos back past the eyes.
                        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        sparkVFX.setMovePointSpeed(0.5f);
                        Flash32VFX flash64VFX1 = ParticleUtils.spawnFlash32VFX(world, pos, yaw + 180, pitch - 90, 0x2ce8f5, new class_243(3.5, 1, 3.5));
                        flash64VFX1.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        flash64VFX1.setMovePointSpeed(0.5f);
                    }
                };

                task3.runTaskLater(100L, TimeUnit.MILLISECONDS);
            }
        };

        task2.runTaskLater(100L, TimeUnit.MILLISECONDS);
    }


    /**
     * Same staged timing and first two stages as basicCollapseVFX; the last stage adds a
     * Flash64VFX and two FlashStrike64VFX2.
     */
    private void overtimeCollapseVFX(class_1309 entity, class_243 pos, class_243 dir, float yaw, float pitch, class_3218 world) {
        ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x181425, new class_243(1, 1, 1));
        ScheduledTask task2 = new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x2ce8f5, new class_243(1, 1, 1));
                ScheduledTask task3 = new ScheduledTask() {
                    @Override
                    public void run() {
                        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0, 1);
                        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.17254902f, 0.9098039f, 0.95686275f), 5);
                        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, pos, yaw + 180, pitch - 90, 0xFFFFFF, new class_243(2.5, 2.5, 2.5));
                        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        sparkVFX.setMovePointSpeed(0.5f);
                        Flash32VFX flash64VFX1 = ParticleUtils.spawnFlash32VFX(world, pos, yaw + 180, pitch - 90, 0x2ce8f5, new class_243(3.5, 1, 3.5));
                        flash64VFX1.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        flash64VFX1.setMovePointSpeed(0.5f);
                        // Heads for the same move point as the spark and flash, but at speed 2
                        // instead of 0.5.
                        Flash64VFX flash64VFX = ParticleUtils.spawnFlash64VFX(world, pos, yaw + 180, pitch - 90, 0x2ce8f5, new class_243(15, 1, 15));
                        flash64VFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        flash64VFX.setMovePointSpeed(2f);
                        // Both strikes use the pitch without the -90 offset and sit at pos - 2 ×
                        // dir, which is eyePos - dir. The second differs only by a 90 Z spin.
                        FlashStrike64VFX2 flashStrike64VFX2 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw + 180, pitch, 0x2ce8f5, new class_243(7, 1, 7));
                        flashStrike64VFX2.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());

                        FlashStrike64VFX2 flashStrike64VFX3 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw + 180, pitch, 0x2ce8f5, new class_243(7, 1, 7));
                        flashStrike64VFX3.setSpinZ(90f);
                        flashStrike64VFX3.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());
                    }
                };

                task3.runTaskLater(100L, TimeUnit.MILLISECONDS);
            }
        };

        task2.runTaskLater(100L, TimeUnit.MILLISECONDS);
    }


    @Override
    public int getDelayTime() {
        return this.delayTime;
    }


}
