// Stand-in for SmartBrainLib's DelayedBehaviour: a behaviour whose main action happens a set number of ticks after it starts.
package net.tslat.smartbrainlib.api.core.behaviour;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

public abstract class DelayedBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final int delayTime;
    protected long delayFinishedAt;

    public DelayedBehaviour(int delayTicks) {
        this.delayTime = delayTicks;
        runFor(entity -> Math.max(delayTicks, 60));
    }

    @Override
    protected void start(class_3218 level, E entity, long gameTime) {
        delayFinishedAt = gameTime + delayTime;
        super.start(level, entity, gameTime);
        if (delayTime <= 0) doDelayedAction(entity);
    }

    /** Keeps running until the delay has passed (and the action has fired). */
    @Override
    protected boolean shouldKeepRunning(E entity) {
        return delayFinishedAt >= entity.method_37908().method_8510();
    }

    /** Ticks the behaviour and, once the delay has passed, does the delayed action (each tick it keeps running). */
    @Override
    protected void tick(class_3218 level, E entity, long gameTime) {
        super.tick(level, entity, gameTime);
        if (delayFinishedAt <= gameTime) doDelayedAction(entity);
    }

    protected void doDelayedAction(E entity) {
    }
}
