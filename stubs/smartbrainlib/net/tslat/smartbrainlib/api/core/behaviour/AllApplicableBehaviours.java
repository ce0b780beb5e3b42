// Stand-in for SmartBrainLib's AllApplicableBehaviours: starts every child that can start and runs while any of them runs.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.object.SBLShufflingList;

public class AllApplicableBehaviours<E extends class_1309> extends GroupBehaviour<E> {
    @SafeVarargs
    public AllApplicableBehaviours(Pair<ExtendedBehaviour<? super E>, Integer>... behaviours) {
        super(behaviours);
    }

    @SafeVarargs
    public AllApplicableBehaviours(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, SBLShufflingList<ExtendedBehaviour<? super E>> extendedBehaviours) {
        ExtendedBehaviour<? super E> first = null;
        for (ExtendedBehaviour<? super E> behaviour : extendedBehaviours)
            if (behaviour.method_18922(level, entity, gameTime) && first == null) first = behaviour;
        return first;
    }
}
