/*
 * Uppercut: when the target is within castRange and inside follow range, start swings
 * (method_23667 with class_1268.field_5808) and stores the direction to the target. After the
 * delay, and only when field_9236 is false, a single raycast of length 4 from method_33571 along
 * that stored direction looks for a victim. The caster is launched upward, and any living entity
 * hit takes the balanced damage and an effect. Sounds then play, and 100 ms later a scheduled task
 * spawns visuals above each hit entity and launches it upward. Unlike the slam, the check does not
 * require method_24828.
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
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1268;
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

public class UppercutAttackMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    /**
     * Written by the check and read by start, so start relies on the check having just stored a
     * non-null target.
     */
    private class_1309 target = null;
    private double castRange = 4.0D;
    /**
     * Base value of 0.5, replaced in the constructor by JJKEntity.getBalancedDamage for the given
     * entity.
     */
    private float damage = 0.5f;
    /**
     * Captured in start so the delayed ray follows where the target was when the swing began, not
     * where it is when the delay ends.
     */
    private class_243 rotationVector;

    public UppercutAttackMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        this.damage = JJKEntity.getBalancedDamage(this.damage, entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);

        if(this.target == null) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());
        // Uses the same reach test as the slam: straight-line distance within castRange and a
        // direction vector shorter than the follow range.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        entity.method_23667(class_1268.field_5808, true);

        rotationVector = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E livingEntity) {
        if (!livingEntity.method_37908().field_9236) {
            class_3218 world = (class_3218) livingEntity.method_37908();
            double rayCastRange = 4;

            // Kept in a list so the scheduled task below can revisit the same hits; here it holds
            // exactly one result.
            List<RaycastUtils.HitResult> hitResults = new ArrayList<>();
            hitResults.add(RaycastUtils.performRaycast(livingEntity, world, livingEntity.method_33571(), this.rotationVector, rayCastRange, 1));

            // The caster gets an upward velocity of 1 whether or not the ray hit anything.
            livingEntity.method_18800(0, 1, 0);
            livingEntity.field_6037 = true;

            for (RaycastUtils.HitResult hitResult : hitResults) {
                // Non-entity hits and entities that are not class_1309 are skipped.
                if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                    var entity = hitResult.getEntity();
                    if (entity instanceof class_1309 e) {
                        // Damage uses the UPPERCUT type attributed to the caster, followed by an
                        // effect (class_1294.field_5906, 20 ticks, amplifier 10).
                        e.method_5643(ModDamageTypes.of(livingEntity.method_37908(), ModDamageTypes.UPPERCUT, livingEntity), this.damage);
                        e.method_6092(new class_1293(class_1294.field_5906, 20, 10, false, false, true));
                    }
                }
            }

            // Sounds play at the caster's block position once the immediate hit has been applied.
            playSound(livingEntity, livingEntity.method_24515());

            // Knock hit entities up shortly after the hit, with impact effects
            new ScheduledTask() {
                @Override
                public void run() {
                    // Runs 100 ms later and re-reads the hits captured earlier without rechecking
                    // them, so a hit entity may have moved or died in the meantime.
                    for (RaycastUtils.HitResult hitResult : hitResults) {
                        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                            var entity = hitResult.getEntity();
                            if (entity instanceof class_1309 e) {
                                // Visuals go 3 blocks above the hit entity's current position, and
                                // the entity is then given an upward velocity of 1.
                                impact_vfx(livingEntity, entity.method_19538().method_1031(0,3,0));
                                e.method_18800(0, 1, 0);
                                e.field_6037 = true;
                            }
                        }
                    }
                }
            }.runTaskLater(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Spawns a white spark of size 2, with rotation (0, 180), at pos and a white flash of size 1,
     * with scale speed 0.2, half a block higher; it casts the level to class_3218.
     */
    private void impact_vfx(class_1309 entity, class_243 pos){
        class_3218 world = (class_3218) entity.method_37908();

        SparkVFX large_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 0xFFFFFF);
        large_vfx.method_23327(pos.method_10216(),  pos.method_10214(), pos.method_10215());
        large_vfx.setRot(0, 180f);
        world.method_8649(large_vfx);

        class_243 vfxPos = pos.method_1031(0, 0.5d, 0);
        Flash32VFX impact_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1, 1, 1), 0xFFFFFF);
        impact_vfx.setScaleSpeed(new Vector3f(0.2f, 0.2f, 0.2f));
        impact_vfx.method_23327(vfxPos.method_10216(), vfxPos.method_10214(), vfxPos.method_10215());
        world.method_8649(impact_vfx);
    }

    /**
     * Plays four sounds at pos: field_15016 at volume 0.5 and pitch 2, field_14706 at volume 0.5
     * and pitch 1, and field_14999 twice, at volumes 1 and 2.
     */
    public void playSound(class_1309 entity, class_2338 pos){
        class_3218 world = (class_3218) entity.method_37908();

        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 2f, 1.0f);
    }

    /**
     * Exposes the inherited delayTime through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return this.delayTime;
    }
}
