/*
 * Runs a delayed sidestep. The run check needs a target from BrainUtils and then defers to the
 * superclass. start and stop switch strafing on and off for a JJKEntity around the superclass
 * calls. After the delay the entity is launched sideways relative to the target's facing: the side
 * is picked at random for each leap, the speed is halved when method_24828 is false, and a sound
 * plays on the server.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.custom.JJKEntity;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class DeprecatedSideStepMoveset<E extends class_1314> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private final float leapSpeed;
    /**
     * Stored on every run check. doDelayedAction uses it without a null check, so it relies on the
     * check having passed.
     */
    private class_1309 target;
    public DeprecatedSideStepMoveset(float leapSpeed, int delay) {
        super(delay);
        this.leapSpeed = leapSpeed;
    }
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        return super.method_18919(level, entity);
    }
    @Override
    protected void stop(E entity) {
        if (entity instanceof JJKEntity jjkEntity) {
            jjkEntity.setStrafing(false);
        }
        super.stop(entity);
    }
    @Override
    protected void start(E entity) {
        if (entity instanceof JJKEntity jjkEntity) {
            jjkEntity.setStrafing(true);
        }
        super.start(entity);
    }
    @Override
    protected void doDelayedAction(E entity) {
        class_243 targetLookDir = target.method_5828(1.0F);
        class_243 upVector = new class_243(0.0, 1.0, 0.0);
        // Crossing the target's look vector with world up gives a horizontal perpendicular. For
        // example, (0,0,1) × (0,1,0) = (-1,0,0). Its length shrinks as the target looks up or
        // down.
        class_243 rightVector = targetLookDir.method_1036(upVector);
        // method_43056 on the entity's random source chooses between the vector and its negation.
        class_243 leapVector = entity.method_59922().method_43056() ? rightVector : rightVector.method_22882();
        // The factor is 1 when method_24828 holds and 0.5 otherwise; for example, a leapSpeed of 2
        // drops to 1.
        float newLeapSpeed = (entity.method_24828() ? 1 : 0.5f) * leapSpeed;
        // Vertical velocity is set to 0, so the leap stays flat.
        entity.method_18800(
                leapVector.field_1352 * newLeapSpeed,
                0,
                leapVector.field_1350 * newLeapSpeed
        );
        entity.field_6037 = true;

        if (!entity.method_37908().field_9236) {
            // Volume 0.2 and pitch 2, played only when field_9236 is false.
            entity.method_37908().method_8396(null, class_2338.method_49638(entity.method_19538()), class_3417.field_14970, entity.method_5634(), 0.2f, 2f);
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
