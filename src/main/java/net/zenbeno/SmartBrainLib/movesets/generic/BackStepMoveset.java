/*
 * Runs a delayed brain behaviour that, once its delay has elapsed, applies a status effect to the
 * entity and pushes it opposite to its facing at leapSpeed, with a small fixed lift. It needs the
 * class_4140.field_22355 memory in the class_4141.field_18456 state. Start, stop and the run check
 * are passed straight to ModifiedDelayedBehaviour.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

public class BackStepMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private final float leapSpeed;
    public BackStepMoveset(float leapSpeed, int delay) {
        super(delay);
        this.leapSpeed = leapSpeed;
    }
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return super.method_18919(level, entity);
    }
    @Override
    protected void stop(E entity) {
        super.stop(entity);
    }
    @Override
    protected void start(E entity) {
        super.start(entity);
    }
    @Override
    protected void doDelayedAction(E entity) {
        // The class_1293 has a duration of 30, an amplifier of 5 and both boolean flags false.
        entity.method_6092(new class_1293(class_1294.field_5909, 30, 5, false, false));
        // The method_5720 vector is scaled by -1 and then raised by 0.2 on y before it is
        // normalised, so the horizontal part shrinks a little. For example, a facing of (0,0,1)
        // becomes (0,0.2,-1) and then about (0,0.196,-0.981).
        class_243 backwardVector = entity.method_5720().method_1021(-1);
        backwardVector = backwardVector.method_1031(0.0, 0.2, 0.0).method_1029();
        // Only x and z are scaled by leapSpeed. The vertical value is a fixed 0.2, whatever the
        // normalised y is.
        entity.method_18800(
                backwardVector.field_1352 * leapSpeed,
                0.2,
                backwardVector.field_1350 * leapSpeed
        );
        entity.field_6037 = true;
    }

    /**
     * Exposes the superclass delay through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
