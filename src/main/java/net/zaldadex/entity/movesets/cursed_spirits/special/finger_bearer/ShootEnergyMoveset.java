/*
 * A delayed projectile: the caster turns toward a target at least 4 blocks away, and a scheduled
 * task spawns an energy entity beside it 250 ms after start. doDelayedAction then launches that
 * entity at the target with a particle burst and a sound. The spawned entity is shared through the
 * energy field, so the launch only happens if the scheduled spawn ran before the delay ended.
 * direction is computed twice: in start for the turn and the spawn offset, and again at launch
 * from the energy's own position.
 */
package net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class ShootEnergyMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private class_1309 target = null;
    private final double cast_range = 4;
    private class_243 direction = null;
    private CurseEnergyEntity energy;
    private final float damage;

    public ShootEnergyMoveset(int delayTicks, float hitpointDamage) {
        super(delayTicks);

        this.damage = hitpointDamage;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {

        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;

        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());
        // This check has no method_24828 test; 4 is an inclusive lower bound, so a target 3.9 away
        // is too close.
        return distance >= cast_range && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        // Cleared first so a previous run's entity is never launched again when this run's spawn
        // has not happened yet.
        energy = null;
        direction = EntityUtils.getDirectionTarget(entity, target);
        Pair<Float, Float> rot = VectorUtils.calculateLookDirection(direction);
        // rot is also read inside the task below, so the spawn offset follows the same yaw the
        // caster is locked to.
        if (entity instanceof JJKEntity e) e.lockRotation(rot.getFirst(), rot.getSecond(), 40);

        new ScheduledTask() {
            @Override
            public void run() {
                // For the spawn offset, the normalized direction has 1.5 taken off x and its y
                // dropped before renormalizing. It is then turned by the negated yaw and raised
                // 1.65 above the caster's position. For direction (0, 0, 1) the first step gives
                // (-1.5, 0, 1), about (-0.83, 0, 0.55) once normalized, before the rotation.
                class_243 lookVec = direction.method_1029();
                lookVec = new class_243(lookVec.method_10216() - 1.5, 0, lookVec.method_10215()).method_1029();
                lookVec = VectorUtils.rotateVector(lookVec, -rot.getFirst(), 0);
                lookVec = entity.method_19538().method_1019(lookVec.method_1019(new class_243(0, 1.65, 0)));

                energy = new CurseEnergyEntity(
                        ModEntities.CURSE_ENERGY_ENTITY,
                        entity.method_37908(),
                        new class_2390(new Vector3f(0.96862745f, 0.6f, 0.03529412f), 1f)
                );

                energy.method_7438(damage);
                energy.setVFXColor(0xF79909);
                energy.method_7432(entity);
                energy.method_23327(lookVec.method_10216(), lookVec.method_10214(), lookVec.method_10215());
                // 20*5 = 100.
                energy.setMaxAge(20*5);
                energy.setSpinX(true);
                energy.setSpinY(true);
                entity.method_37908().method_8649(energy);
            }
        }.runTaskLater(250, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void doDelayedAction(E entity) {
        // If the delay is shorter than the 250 ms spawn wait, nothing is fired this run.
        if (energy == null) return;

        ParticleUtils.spawnParticleForAll((class_3218) entity.method_37908(), energy.method_19538(), new Vector3f(0, 0, 0), class_2398.field_47494, 1, 1);
        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14545, entity.method_5634(), 2, 2);

        // Aim is recomputed from the energy's current position, so the shot travels from beside
        // the caster straight at the target.
        direction = EntityUtils.getDirectionTarget(energy, target);
        energy.method_5875(false);
        // The normalized direction scaled by 2 gives the same speed at any distance; method_5875
        // receives false just before.
        energy.setPersistentVelocity(direction.method_1029().method_1021(2).method_46409());
    }
}
