/*
 * Pummels whatever is in front of the entity on a 50 ms ScheduledTask timer once it starts.
 * method_18919 stores the target and passes within cast_range and under the follow range. start
 * hands all the work to an anonymous task. Each run spawns a random flash. When field_9236 is not
 * set, the run also turns the entity toward the target, refreshes the raycast on even runs,
 * damages and knocks back each entity hit, plays sounds and swings.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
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
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class PummelBarrageAttackMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>,class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(class_4140.field_22355,class_4141.field_18456));
    protected List<Pair<class_4140<?>,class_4141>> getMemoryRequirements(){
        return MEMORY_REQUIREMENTS;
    }

    private float damage = 0.25f;
    private class_1309 target = null;
    /**
     * Start is allowed within 3, while each raycast reaches maxDistance 6.
     */
    private final double cast_range = 3;

    public PummelBarrageAttackMoveset(class_1309 entity) {
        this.damage = JJKEntity.getBalancedDamage(damage, entity);
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if(this.target == null) {
            return false;
        }
        double distance = entity.method_19538().method_1022(this.target.method_19538());
        return distance <= this.cast_range
                && EntityUtils.getDirectionTarget(entity, this.target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }
    @Override
    protected void start(E entity) {
        double maxDistance = 6;
        double radius = 1;

        // The task reads the outer target field on each run, so a later method_18919 that
        // reassigns target redirects the remaining hits.
        new ScheduledTask() {
            private int t = 0;
            // The list is kept between runs, so odd runs reuse the previous one: run 0 casts, run
            // 1 reuses it, run 2 casts again. Damage still lands on every run.
            List<RaycastUtils.HitResult> hitResults = new ArrayList<>();
            @Override
            public void run() {
                vfx(entity);
                // cancel is called before the rest of the body, so run 15 still deals its hits and
                // t ends at 16.
                if(t == 15){
                    this.cancel();
                }
                if(!entity.method_37908().field_9236)
                {
                    class_4215.method_19554(entity, target);

                    // refresh the hit list every second run
                    if(t % 2 == 0) {
                        hitResults = RaycastUtils.performRaycastList(entity, (class_3218) entity.method_37908(), entity.method_33571(), EntityUtils.getDirectionTarget(entity.method_33571(), target.method_19538()), maxDistance, radius);
                    }

                    for (RaycastUtils.HitResult hitResult : hitResults) {
                        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                            class_1297 e = hitResult.getEntity();

                            if (e instanceof class_1309 livingEntity) {
                                // Each run damages every entity in the list again, so one entity
                                // can take up to 16 hits. Whether repeated hits land depends on
                                // method_5643.
                                livingEntity.method_5643(ModDamageTypes.of(e.method_5770(), ModDamageTypes.PUMMEL_BARRAGE, entity), damage);

                                // The gaps are the attacker minus the victim on x and z, given to
                                // method_6005 with strength 0.08.
                                double x_ratio = entity.method_23317() - e.method_23317();
                                double z_ratio = entity.method_23321() - e.method_23321();

                                livingEntity.method_6005(0.08, x_ratio, z_ratio);
                            }
                        }
                    }

                    playSound(entity, entity.method_24515());

                    entity.method_23667(class_1268.field_5808, true);
                }

                t++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
    }

    private void vfx(class_1309 entity) {
        if(!entity.method_37908().field_9236)
        {
            class_3218 world = (class_3218)entity.method_37908();

            // The angle and radius are picked uniformly, so points bunch toward the middle of the
            // radius-2 disc. The disc is centred 1.5 to 2.0 along method_5720 from the eyes after
            // the two rotateVector turns.
            double t = Math.random() * Math.PI * 2;
            double r = Math.random() * 2;
            double depth = Math.random() * 0.5;

            class_243 eyePos = entity.method_33571();

            eyePos = eyePos.method_1019(entity.method_5720().method_1021(1.5 + depth));

            class_243 circlePos = new class_243(r * Math.cos(t), 0, r * Math.sin(t));
            circlePos = VectorUtils.rotateVector(circlePos, 0, 90);
            circlePos = VectorUtils.rotateVector(circlePos, -entity.method_36454(), 0);

            circlePos = circlePos.method_1019(eyePos);

            Flash32VFX small_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1.5,1.5, 1.5), 0xFFFFFF);
            small_vfx.method_23327(circlePos.method_10216(), circlePos.method_10214(), circlePos.method_10215());
            small_vfx.setRot(entity.method_36454() + 180, entity.method_36455() - 90);
            world.method_8649(small_vfx);

            ParticleUtils.spawnParticleForAll(world, circlePos, new Vector3f(0f, 0f, 0f), class_2398.field_11204, 0.2f, 1);
        }
    }

    public void playSound(class_1309 entity, class_2338 pos) {
        // The field_9236 check is repeated here before the class_3218 cast, so a call while the
        // flag is set does nothing.
        if(!entity.method_37908().field_9236)
        {
            class_3218 world = (class_3218) entity.method_37908();
            world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5f, 2.0f);
            world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5f, 1.0f);
            world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1.0f, 1.0f);
        }
    }
}
