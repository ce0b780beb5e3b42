/*
 * Ground slam that damages and launches everything around the caster. The check passes only when
 * the caster has a target within cast_range, the target is inside follow range, and method_24828
 * holds. After the delay it plays a sound, spawns shockwave visuals and particles, and then gives
 * every other living entity in the area an upward velocity and the damage. The damage starts at 2
 * and is rescaled once in the constructor by JJKEntity.getBalancedDamage for the entity passed
 * there. start is empty, so nothing is prepared before the delayed action, and the target serves
 * only the check.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class SlamAttackMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor  {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    private class_1309 target = null;
    /**
     * Largest straight-line distance to the target at which the check can pass.
     */
    private final double cast_range = 4;
    /**
     * Passed to method_1014 on the caster's box to form the area searched for victims, so the area
     * is separate from cast_range.
     */
    private double radius = 8;
    /**
     * Base value of 2 that the constructor replaces with the balanced value for its entity
     * argument.
     */
    private float damage = 2f;

    public SlamAttackMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        this.damage = JJKEntity.getBalancedDamage(this.damage, entity);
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
        this.target = BrainUtils.getTargetOfEntity(entity);

        if(this.target == null) return false;

        if(entity.method_24828()) {
            double distance = entity.method_19538().method_1022(target.method_19538());
            // Besides the cast_range test, the vector from EntityUtils.getDirectionTarget must be
            // shorter than the caster's follow range.
            return (distance <= cast_range) && (EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity));
        }
        // Reached when method_24828 is false, which blocks the slam whatever the distance.
        return false;
    }

    @Override
    protected void start(E entity) {
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Effects and particles are centred on the caster's own position.
        class_243 targetPos = entity.method_19538();

        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_15152.comp_349(), entity.method_5634(), 2.0f, 1.2f);
        spawnShockwaveVFX(targetPos, entity, entity);

        // Particles are sent only when field_9236 is false, and the level is then cast to
        // class_3218 for ParticleUtils.
        if(!entity.method_37908().field_9236) {
            // Emits one particle of the first kind and 25 of the second at the caster's position,
            // both with zero spread.
            ParticleUtils.spawnParticleForAll((class_3218) entity.method_37908(), targetPos, new Vector3f(0.0F, 0.0F, 0.0F), class_2398.field_17909, 0.5F, 1);
            ParticleUtils.spawnParticleForAll((class_3218) entity.method_37908(), targetPos, new Vector3f(0.0F, 0.0F, 0.0F), class_2398.field_11204, 0.5F, 25);
        }

        // Keeps only non-null entities that pass method_5805 and are not the caster; the target
        // gets no special treatment and is hit only if it lies inside the area.
        List<class_1309> nearbyEntities = entity.method_5770().method_8390(class_1309.class, entity.method_5829().method_1014(radius), e -> e != null && e.method_5805() && e != entity);

        for (class_1309 e : nearbyEntities) {
            // Each victim gets an upward velocity of 1 before it takes the damage from a source
            // built from the caster.
            e.method_18800(0, 1, 0);
            e.field_6037 = true;

            class_1282 damageSource = entity.method_48923().method_48812(entity);
            e.method_5643(damageSource, damage);
        }
    }

    /**
     * Spawns a white spark of size 4 and a white flash of size 5 with scale speed 4.5, both at
     * targetPos; le supplies the spark's level, while entity supplies the flash's level and the
     * level that both are added to, and the slam passes the caster for both.
     */
    public static void spawnShockwaveVFX(class_243 targetPos, class_1309 le, class_1297 entity){
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, le.method_37908(), new class_243(4, 4, 4), 0xFFFFFF);
        sparkVFX.method_23327(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
        entity.method_37908().method_8649(sparkVFX);
        Flash64VFX flashVFX = new Flash64VFX(ModEntities.FLASH64_VFX, entity.method_37908(), new class_243(5, 5, 5), 0xFFFFFF);
        flashVFX.method_23327(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
        flashVFX.setScaleSpeed(new Vector3f(4.5f, 4.5f, 4.5f));
        entity.method_37908().method_8649(flashVFX);
    }

    @Override
    public int getDelayTime() {
        return this.delayTime;
    }
}
