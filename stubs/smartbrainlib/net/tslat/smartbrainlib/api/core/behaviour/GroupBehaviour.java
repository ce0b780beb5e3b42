// Stand-in for SmartBrainLib's GroupBehaviour: a behaviour made of child behaviours; it starts when pickBehaviour starts a child and runs while a child runs.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.object.SBLShufflingList;

public abstract class GroupBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final SBLShufflingList<ExtendedBehaviour<? super E>> behaviours = new SBLShufflingList<>();

    @SafeVarargs
    public GroupBehaviour(Pair<ExtendedBehaviour<? super E>, Integer>... behaviours) {
        for (Pair<ExtendedBehaviour<? super E>, Integer> pair : behaviours) this.behaviours.add(pair.getFirst(), pair.getSecond());
        runFor(entity -> Integer.MAX_VALUE);
    }

    @SafeVarargs
    public GroupBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        for (ExtendedBehaviour<? super E> behaviour : behaviours) this.behaviours.add(behaviour, 1);
        runFor(entity -> Integer.MAX_VALUE);
    }

    /** Starts the child (or children) to run; returns the one started, or null if none could start. */
    protected abstract ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, SBLShufflingList<ExtendedBehaviour<? super E>> extendedBehaviours);

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return pickBehaviour(level, entity, level.method_8510(), behaviours) != null;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        for (ExtendedBehaviour<? super E> behaviour : behaviours) if (behaviour.isRunning()) return true;
        return false;
    }

    @Override
    protected void tick(class_3218 level, E entity, long gameTime) {
        for (ExtendedBehaviour<? super E> behaviour : behaviours) behaviour.tickOrStop(level, entity, gameTime);
        super.tick(level, entity, gameTime);
    }

    @Override
    protected void stop(class_3218 level, E entity, long gameTime) {
        for (ExtendedBehaviour<? super E> behaviour : behaviours) if (behaviour.isRunning()) behaviour.doStop(level, entity, gameTime);
        super.stop(level, entity, gameTime);
    }
}
