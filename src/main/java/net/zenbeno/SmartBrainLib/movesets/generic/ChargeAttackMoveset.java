/*
 * Runs a charge attack. It starts only when the entity has a target within follow range and
 * method_24828 holds. At start it fixes a flat direction toward the target and holds the entity
 * with a strong status effect during the wind-up. When the delay ends it spawns one SparkVFX and
 * sets isCharging. From then on, each server tick pushes the entity along chargeDirection, shoves
 * nearby living entities, blasts blocks and plays a sound. target and isCharging are shared across
 * these callbacks and are cleared in stop.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class ChargeAttackMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    /**
     * This factor multiplies chargeDirection every tick, so the vector handed to method_18799 has
     * length chargeSpeed times the length of chargeDirection.
     */
    private final float chargeSpeed;
    /**
     * Set through setChargeDirection or in start. start overwrites it whenever a target exists.
     * doDelayedAction and tick read it, so it must be non-null before the delay ends.
     */
    private class_243 chargeDirection;
    private class_1309 target = null;
    /**
     * Used to size the effect applied in start, so that effect lasts as long as the wind-up delay.
     */
    private final int delayTicks;
    /**
     * Stays false until the delayed action fires. It gates the per-tick charge and stops the VFX
     * from spawning twice in one run.
     */
    private boolean isCharging = false;
    private SparkVFX sparkVFX;

    public ChargeAttackMoveset(int delayTicks, float chargeSpeed) {
        super(delayTicks);
        this.chargeSpeed = chargeSpeed;
        this.delayTicks = delayTicks;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }
    public ChargeAttackMoveset<E> setChargeDirection(class_243 chargeDirection) {
        this.chargeDirection = chargeDirection;
        return this;
    }
    @Override
    protected boolean shouldKeepRunning(E entity) {
        // This check never ends the run, so the run only ends through the superclass.
        return true;
    }
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // Caches the target for start. The run also needs method_24828 and a getDirectionTarget
        // length below the entity's follow range.
        target = BrainUtils.getTargetOfEntity(entity);
        return target != null &&
                entity.method_24828() &&
                EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }
    @Override
    protected void start(E entity) {
        // The duration equals delayTicks and the amplifier is 100, with all three flags false.
        entity.method_6092(new class_1293(class_1294.field_5909, delayTicks, 100, false, false, false));
        // Computed before the null check below, so start relies on method_18919 having just stored
        // a non-null target.
        Pair<Float, Float> yp = VectorUtils.calculateLookDirection(entity.method_19538(), target.method_19538());
        class_4215.method_19554(entity, target);
        // A JJKEntity has its rotation locked to yp's first value and 0 for the supplied runtime
        // plus 10.
        if (entity instanceof JJKEntity) {
            ((JJKEntity) entity).lockRotation(yp.getFirst(), 0, runtimeProvider.apply(entity) + 10);
        }
        if (target != null) {
            // Determine the charge direction: straight line based on the target's position
            chargeDirection = target.method_19538().method_1020(entity.method_19538()).method_1029();
            // Dropping y after normalising leaves a flat vector shorter than 1 when the target
            // sits higher or lower. For example, an offset of (3,4,0) normalises to (0.6,0.8,0)
            // and flattens to (0.6,0,0), so the charge runs at 0.6 times chargeSpeed.
            chargeDirection = new class_243(chargeDirection.field_1352, 0.0, chargeDirection.field_1350);
        }
    }
    @Override
    protected void doDelayedAction(E entity) {
        // Only the first delayed action in a run spawns the effect; a second one is blocked until
        // stop resets isCharging.
        if (!isCharging) {
            sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, entity.method_37908());
            // Placed half a block above the entity's position.
            sparkVFX.method_23327(entity.method_19538().field_1352, entity.method_19538().field_1351 + 0.5, entity.method_19538().field_1350);
            sparkVFX.setRot(entity.method_43078(), 90);
            sparkVFX.setVFXScale(new class_243(8.0, 8.5, 8.0));
            // The effect's tick count matches the runtime that runtimeProvider gives for this
            // entity.
            sparkVFX.setTicks((Integer)runtimeProvider.apply(entity));
            sparkVFX.setNumberOfRepetition(100);
            // The move point lies 20 times chargeDirection ahead of the start position.
            sparkVFX.setMovePoint(entity.method_19538().method_1019(chargeDirection.method_1021(20.0)));
            sparkVFX.setMovePointSpeed(3f);
            entity.method_37908().method_8649(sparkVFX);
        }
        isCharging = true;
    }
    @Override
    protected void tick(E entity) {
        // Runs only when field_9236 is false and the delayed action has set isCharging.
        if (!entity.method_37908().field_9236 && isCharging) {
            // Apply movement in the straight line based on the target's position
            entity.method_18799(chargeDirection.method_1021(this.chargeSpeed));

            // Knockback nearby entities on impact
            knockbackNearbyEntities(entity);

            // Break blocks in the path of the charge
            breakBlocksInPath(entity, new Random().nextInt(8, 10));

            // Play impact sound
            entity.method_37908().method_8396(null, entity.method_24515(), (class_3414) class_3417.field_15152.comp_349(), entity.method_5634(), 4.0F, 1.0F + new Random().nextFloat(0.2F));
        }
    }
    @Override
    protected void stop(E entity) {
        // Clearing these makes the next run re-read its target and spawn a new VFX.
        target = null;
        this.isCharging = false;
    }

    // Knockback nearby entities when the entity charges
    private void knockbackNearbyEntities(E entity) {
        // Searches the bounding box grown by 4 and picks every class_1309 except the charger,
        // which can include the target.
        List<class_1309> nearbyEntities = entity.method_5770().method_8390(class_1309.class, entity.method_5829().method_1014(4.0), (e1) -> e1 != entity);
        for (class_1309 e : nearbyEntities) {
            // The unit vector away from the charger, plus 0.5 up, doubled. For example, a level
            // offset along (1,0,0) becomes (2,1,0).
            e.method_18799(e.method_19538().method_1020(entity.method_19538())
                    .method_1029()
                    .method_1019(new class_243(0, 0.5, 0))
                    .method_1021(2)
            );
        }
    }

    // Break blocks in the path of the charge
    void breakBlocksInPath(class_1309 entity, double radius) {
        // The centre sits radius/2 + 2 above the entity, so a radius of 8 puts it 6 blocks up.
        class_243 pos = entity.method_19538().method_1019(new class_243(0, radius / 2 + 2, 0));
        BlockOnlyExplosion explosion = new BlockOnlyExplosion(
                entity.method_5770(),
                entity,
                pos.field_1352, pos.field_1351, pos.field_1350,
                (float) radius
        );
        explosion.explode((int) radius, 2);
        // The class_3218 cast is only reached when field_9236 is false.
        if (!entity.method_5770().field_9236) {
            ParticleUtils.spawnParticleForAll((class_3218) entity.method_37908(), entity.method_19538().method_1023(0, 0.25, 0), new Vector3f(2, 2, 2), class_2398.field_11236, 0.5f, 10);
        }
    }

    /**
     * Exposes the superclass delay through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
