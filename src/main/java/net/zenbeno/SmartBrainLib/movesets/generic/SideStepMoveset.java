/*
 * Makes the entity hop sideways or backward relative to its target after a delay. The check method
 * stores the brain target in a field, start reads that field to compute the direction, and the
 * delayed action reuses that stored direction, so the three must run in that order. The action
 * applies an effect (class_1294.field_5909, 10 ticks, amplifier 5), picks one of three horizontal
 * vectors at random, raises it by 0.25 and scales it by leapSpeed.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import io.netty.util.internal.ThreadLocalRandom;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.util.EntityUtils;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SideStepMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    /**
     * Multiplier on the normalized, slightly raised hop vector; larger values launch the entity
     * farther.
     */
    private final float leapSpeed;
    private class_1309 target = null;
    /**
     * Set once in start and read by the delayed action; it is null until start has run.
     */
    private class_243 direction;

    public SideStepMoveset(float leapSpeed, int delay) {
        super(delay);
        this.leapSpeed = leapSpeed;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        // Fails when there is no target or method_24828 is false, and only then defers to the
        // parent check.
        return this.target != null && entity.method_24828() && super.method_18919(level, entity);
    }

    @Override
    protected void stop(E entity) {
        super.stop(entity);
    }

    @Override
    protected void start(E entity) {
        super.start(entity);

        direction =  EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        entity.method_6092(new class_1293(class_1294.field_5909, 10,5, false, false));

        class_243 forwardVector = direction;

        // Horizontal directions relative to the target direction
        class_243 rightVector = new class_243(-forwardVector.field_1350, 0, forwardVector.field_1352).method_1029();
        // For a forward vector of (1, y, 0), right is (0, 0, 1), left is (0, 0, -1) and back is
        // (-1, 0, 0); the y part of forward is ignored.
        class_243 leftVector = new class_243(forwardVector.field_1350, 0, -forwardVector.field_1352).method_1029();
        class_243 backVector = new class_243(-forwardVector.field_1352, 0, -forwardVector.field_1350).method_1029();

        // The upper bound is exclusive, so 0, 1 and 2 are equally likely and pick right, left or
        // back.
        int random = ThreadLocalRandom.current().nextInt(0,3);
        var movementVector = switch (random) {
            case 0 -> rightVector;
            case 1 -> leftVector;
            case 2 -> backVector;
            default -> null;
        };

        if(movementVector != null){
            // Renormalizes and then adds 0.25 upward, so a right hop of (0, 0, 1) becomes (0,
            // 0.25, 1), or (0, 0.5, 2) once scaled by a leapSpeed of 2.
            movementVector = movementVector.method_1029().method_1031(0, 0.25, 0);
            entity.method_18799(movementVector.method_1021(leapSpeed));
            entity.field_6037 = true;
        }
    }

    @Override
    public int getDelayTime() {
        return this.delayTime;
    }
}
