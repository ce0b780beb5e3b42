/*
 * Launches the entity at its brain target in a low arc. method_18919 allows it only when a target
 * exists, method_24828 is true and two distance checks pass. start then recomputes the direction,
 * turns the entity toward the target and locks a JJKEntity's rotation for 20. It sets the leap
 * velocity last. leapSpeed can change after construction through setLeapSpeed, but min_range is
 * fixed.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.VectorUtils;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class LeapAttackMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>,class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(class_4140.field_22355,class_4141.field_18456));

    private float leapSpeed;
    private final double min_range;

    public LeapAttackMoveset(float leapSpeed, double min_range) {
        this.leapSpeed = leapSpeed;
        this.min_range = min_range;
    }

    protected List<Pair<class_4140<?>,class_4141>> getMemoryRequirements(){
        return MEMORY_REQUIREMENTS;
    }

    /**
     * The speed of the leap, multiplied to the normalized leap direction.
     * @param leapSpeed the speed of the leap
     * @return this Behaviour
     */
    public ExtendedBehaviour<E> setLeapSpeed(float leapSpeed) {
        this.leapSpeed = leapSpeed;

        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if(target == null) {
            return false;
        }

        if(entity.method_24828()) {
            double distance = entity.method_19538().method_1022(target.method_19538());

            // The two checks measure different things: the gap between positions must be at least
            // min_range, so 0 accepts any gap, and the getDirectionTarget vector must be strictly
            // shorter than the follow range.
            return distance >= this.min_range && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
        } else {
            return false;
        }
    }

    @Override
    protected void start(E entity) {
        // The target is read again here rather than cached, so if no target is left by now, start
        // does nothing.
        class_1309 target = BrainUtils.getTargetOfEntity(entity);

        if(target != null) {
            class_243 dashDirection = target.method_19538().method_1020(entity.method_19538()).method_1029();
            class_4215.method_19554(entity, target);

            if(entity instanceof JJKEntity) {
                Pair<Float, Float> rot = VectorUtils.calculateLookDirection(dashDirection);
                ((JJKEntity)entity).lockRotation(rot.getFirst(), rot.getSecond(), 20);
            }

            // The vertical part is replaced with 0.2 and the vector is normalised again before
            // scaling, so the slope to the target does not matter. Direction (1,0,0) with
            // leapSpeed 2 gives (1,0.2,0), about (0.98,0.20,0) once normalised, then about
            // (1.96,0.39,0). A target straight above or below leaves x and z at 0, so the leap
            // goes straight up.
            dashDirection = new class_243(dashDirection.field_1352, 0.2, dashDirection.field_1350).method_1029().method_1021(this.leapSpeed);

            entity.method_18799(dashDirection);
            entity.field_6037 = true;
        }
    }
}
