// Stand-in for SmartBrainLib's ExtendedBehaviour: a brain task with start condition, run time, cooldown, start/stop callbacks and stop condition.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public abstract class ExtendedBehaviour<E extends class_1309> extends class_4097<E> {
    private Predicate<E> startCondition = entity -> true;
    private Predicate<E> stopCondition = entity -> false;
    private Consumer<E> startCallback = entity -> {};
    private Consumer<E> stopCallback = entity -> {};
    protected Function<E, Integer> runtimeProvider = entity -> 60;
    protected Function<E, Integer> cooldownProvider = entity -> 0;
    private long cooldownFinishedAt;
    private long endTime;
    private boolean running;

    /** The memories (with the state each must be in) that must hold before this behaviour may start. */
    protected abstract List<Pair<class_4140<?>, class_4141>> getMemoryRequirements();

    public ExtendedBehaviour<E> startCondition(Predicate<E> predicate) {
        this.startCondition = predicate;
        return this;
    }

    public ExtendedBehaviour<E> stopIf(Predicate<E> predicate) {
        this.stopCondition = predicate;
        return this;
    }

    public ExtendedBehaviour<E> whenStarting(Consumer<E> callback) {
        this.startCallback = callback;
        return this;
    }

    public ExtendedBehaviour<E> whenStopping(Consumer<E> callback) {
        this.stopCallback = callback;
        return this;
    }

    /** Longest run in ticks, asked each time the behaviour starts. */
    public ExtendedBehaviour<E> runFor(Function<E, Integer> timeProvider) {
        this.runtimeProvider = timeProvider;
        return this;
    }

    /** Ticks to wait after stopping before the next start, asked each time the behaviour stops. */
    public ExtendedBehaviour<E> cooldownFor(Function<E, Integer> timeProvider) {
        this.cooldownProvider = timeProvider;
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    /** Whether the cooldown is over, the memory requirements hold and the start condition passes. */
    protected boolean doStartCheck(class_3218 level, E entity, long gameTime) {
        if (cooldownFinishedAt > gameTime) return false;
        for (Pair<class_4140<?>, class_4141> requirement : getMemoryRequirements())
            if (!BrainUtils.isMemoryInState(entity, requirement.getFirst(), requirement.getSecond())) return false;
        return startCondition.test(entity);
    }

    @Override
    public boolean method_18922(class_3218 level, E entity, long gameTime) {
        if (running || !doStartCheck(level, entity, gameTime) || !method_18919(level, entity)) return false;
        running = true;
        endTime = gameTime + Math.max(1, runtimeProvider.apply(entity));
        method_18920(level, entity, gameTime);
        return true;
    }

    @Override
    protected void method_18920(class_3218 level, E entity, long gameTime) {
        start(level, entity, gameTime);
    }

    protected void start(class_3218 level, E entity, long gameTime) {
        startCallback.accept(entity);
        start(entity);
    }

    protected void start(E entity) {
    }

    /** Called each brain tick while running: stops on time-out, stop condition or shouldKeepRunning false, else ticks. */
    public void tickOrStop(class_3218 level, E entity, long gameTime) {
        if (!running) return;
        if (gameTime >= endTime || stopCondition.test(entity) || !shouldKeepRunning(entity)) doStop(level, entity, gameTime);
        else tick(level, entity, gameTime);
    }

    protected boolean shouldKeepRunning(E entity) {
        return false;
    }

    protected void tick(class_3218 level, E entity, long gameTime) {
        tick(entity);
    }

    protected void tick(E entity) {
    }

    public void doStop(class_3218 level, E entity, long gameTime) {
        method_18926(level, entity, gameTime);
    }

    @Override
    protected void method_18926(class_3218 level, E entity, long gameTime) {
        running = false;
        cooldownFinishedAt = gameTime + cooldownProvider.apply(entity);
        stop(level, entity, gameTime);
    }

    protected void stop(class_3218 level, E entity, long gameTime) {
        stopCallback.accept(entity);
        stop(entity);
    }

    protected void stop(E entity) {
    }
}
