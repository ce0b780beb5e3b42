// Stand-in for SmartBrainLib's ReactToUnreachableTarget: reacts once the owner has made no headway toward its attack target for a while.
package net.tslat.smartbrainlib.api.core.behaviour.custom.misc;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ReactToUnreachableTarget extends ExtendedBehaviour<class_1309> {
    private Function<class_1309, Integer> ticksToReact = entity -> 100;
    private BiConsumer<class_1309, Boolean> reaction = (entity, towering) -> {};
    private class_1309 trackedTarget;
    private double bestDistance;
    private long lastProgress;

    /** Ticks without getting closer before the target counts as unreachable. */
    public ReactToUnreachableTarget timeBeforeReacting(Function<class_1309, Integer> ticks) {
        this.ticksToReact = ticks;
        return this;
    }

    /** What to do; the flag tells whether the target is out of reach above the owner. */
    public ReactToUnreachableTarget reaction(BiConsumer<class_1309, Boolean> reaction) {
        this.reaction = reaction;
        return this;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(class_4140.field_22355, class_4141.field_18456));
    }

    @Override
    protected boolean method_18919(class_3218 level, class_1309 entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        long time = level.method_8510();
        double distance = Math.sqrt(target.method_5858(entity));
        if (target != trackedTarget || distance < bestDistance - 0.5 || distance < 3) {
            trackedTarget = target;
            bestDistance = distance;
            lastProgress = time;
            return false;
        }
        return time - lastProgress >= ticksToReact.apply(entity);
    }

    @Override
    protected void start(class_1309 entity) {
        reaction.accept(entity, trackedTarget.method_23318() > entity.method_23318() + entity.method_17682());
        trackedTarget = null;
    }
}
