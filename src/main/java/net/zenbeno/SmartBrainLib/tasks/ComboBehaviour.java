package net.zenbeno.SmartBrainLib.tasks;

import com.mojang.datafixers.util.Pair;

import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.GroupBehaviour;
import net.tslat.smartbrainlib.object.SBLShufflingList;

import org.jetbrains.annotations.Nullable;

/**
 * Variation of {@link GroupBehaviour} intended for use with combo attacks
 *
 */
public class ComboBehaviour<E extends class_1309> extends GroupBehaviour<E> {
    /**
     * By default the combo never resets early.
     */
    private Predicate<ExtendedBehaviour<? super E>> earlyResetPredicate = behaviour -> false;
    private ExtendedBehaviour<? super E> lastRun = null;
    private int currentBehaviourIndex = 0;
    private final int totalBehaviours;

    private boolean pickNext = true;
    private int cooldown = 0;

    /**
     * ComboBehaviour constructor.
     * Takes any number of behaviours with their weights.
     * The behaviours are started one after another, in the order they are given.
     *
     * @param behaviours Behaviours (and their respective weights) that make up the combo
     */
    @SafeVarargs
    public ComboBehaviour(Pair<ExtendedBehaviour<? super E>, Integer>... behaviours) {
        super(behaviours);
        // The combo length is the number of behaviours given, fixed at construction.
        this.totalBehaviours = behaviours.length;
    }

    /**
     * ComboBehaviour constructor.
     * Takes any number of behaviours.
     * The behaviours are started one after another, in the order they are given.
     *
     * @param behaviours List of behaviours that make up the combo
     */
    @SafeVarargs
    public ComboBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
        this.totalBehaviours = behaviours.length;
    }

    /**
     * Allow this ComboBehaviour to reset early if the provided condition is met by the last started behaviour.
     *
     * @param predicate The conditional to invalidate the currently running behaviour
     * @return this
     */
    public ComboBehaviour<E> resetIf(Predicate<ExtendedBehaviour<? super E>> predicate) {
        this.earlyResetPredicate = predicate;

        return this;
    }

    /**
     * Try to start the next behaviour of the combo.<br>
     * If the combo is complete or the next behaviour can't start, the combo cooldown is applied and the combo starts over
     */
    @Nullable
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, SBLShufflingList<ExtendedBehaviour<? super E>> extendedBehaviours) {
        // Past the last behaviour: the combo cooldown applies, the index returns to the first
        // behaviour, and method_18926 is called.
        if (this.currentBehaviourIndex >= this.totalBehaviours) {
            // The lambda reads the cooldown field when it is evaluated, so a later comboCooldown
            // call still takes effect.
            this.cooldownFor(e -> cooldown);
            this.currentBehaviourIndex = 0;

            this.method_18926(level, entity, gameTime);

            return null;
        }
        // No cooldown applies between steps while the combo is in progress.
        this.cooldownFor(e -> 0);
        // A step is picked only when nothing was started on the previous call. With behaviours A
        // and B, the calls go: start A, return null, start B, return null, then reset with the
        // cooldown.
        this.pickNext = this.lastRun == null;

        if (this.lastRun != null && this.earlyResetPredicate.test(this.lastRun)) {
            this.pickNext = true;
            this.lastRun = null;
        }

        // The index selects by position in the list.
        ExtendedBehaviour<? super E> behaviour = extendedBehaviours.get(this.currentBehaviourIndex);

        if (this.pickNext && behaviour != null) {
            if (behaviour.method_18922(level, entity, gameTime)) {
                this.lastRun = behaviour;
                this.currentBehaviourIndex++;

                this.doStartCheck(level, entity, gameTime);

                return behaviour;
            }

            // A step that fails its start check ends the whole combo and starts it over after the
            // cooldown.
            this.cooldownFor(e -> cooldown);
            this.currentBehaviourIndex = 0;

            this.method_18926(level, entity, gameTime);

            return null;
        }

        // The next call may pick the following step.
        this.lastRun = null;

        return null;
    }

    /**
     * Sets the cooldown applied once the combo has finished or could not continue
     *
     *
     * @param cooldown Cooldown for the combo to run again, in ticks
     * @return this
     */

    public final ExtendedBehaviour<E> comboCooldown(int cooldown) {
        this.cooldown = cooldown;
        return this;
    }
}
