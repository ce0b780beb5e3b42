/*
 * Waits delayTicks after start and then calls doDelayedAction: start records the finish time,
 * shouldKeepRunning keeps the behaviour alive until that time has passed, and tick fires the
 * action when gameTime reaches it; stop clears the time.
 */
package net.zenbeno.SmartBrainLib.tasks;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Same-package copy of SmartBrainLib's DelayedBehaviour, so that NewComboBehaviour can fire
 * the delayed action of a combo step itself.
 */
public abstract class ModifiedDelayedBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final int delayTime;
    protected long delayFinishedAt = 0;

    public ModifiedDelayedBehaviour(int delayTicks) {
        this.delayTime = delayTicks;

        // Run time is never under 60 ticks: a delay of 20 still runs for 60, while a delay of 100
        // runs for 100.
        runFor(entity -> Math.max(delayTicks, 60));
    }

    @Override
    protected void start(class_3218 level, E entity, long gameTime) {
        if (this.delayTime > 0) {
            this.delayFinishedAt = gameTime + this.delayTime;
            super.start(level, entity, gameTime);
        } else {
            super.start(level, entity, gameTime);
            doDelayedAction(entity);
        }
    }

    @Override
    protected void stop(class_3218 level, E entity, long gameTime) {
        super.stop(level, entity, gameTime);

        this.delayFinishedAt = 0;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // Starting at 1000 with a delay of 20 gives 1020, so this holds through 1020 and fails
        // from 1021.
        return this.delayFinishedAt >= entity.method_37908().method_8510();
    }

    @Override
    protected void tick(class_3218 level, E entity, long gameTime) {
        super.tick(level, entity, gameTime);

        if (this.delayFinishedAt <= gameTime) {
            doDelayedAction(entity);
        }
    }

    /**
     * The action that happens once the delay has passed.
     */
    protected void doDelayedAction(E entity) {}
}
