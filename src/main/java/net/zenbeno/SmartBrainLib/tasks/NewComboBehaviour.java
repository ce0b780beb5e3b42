/*
 * Runs a fixed list of sub-behaviours as one combo: method_18920 copies the list and schedules a
 * repeating task that starts the head, removes it once started, and waits delayBetweenBehaviours
 * runs before starting the next. A head implementing DelayedBehaviourAccessor with a nonzero delay
 * stays in place until ModifiedDelayedBehaviour's doDelayedAction fires after that delay. For
 * NPCEntity, a flag set in start and cleared in stopRun blocks a second combo while one is
 * running.
 */
package net.zenbeno.SmartBrainLib.tasks;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class NewComboBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    /**
     * Kept intact across runs; each run works on its own copy, so removals by the scheduled task
     * never shrink this list.
     */
    protected final ArrayList<ExtendedBehaviour<? super E>> behaviours;
    /**
     * Working delay for the current head, rewritten on every task run from either the head's own
     * delay or defaultDelayTicks.
     */
    protected int delayBetweenBehaviours = 0;
    protected int defaultDelayTicks = 0;
    protected boolean delayTask = false;

    /**
     * Only one scheduled task exists per combo instance: a new run cancels the previous one before
     * replacing it.
     */
    private ScheduledTask task;

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    @SafeVarargs
    public NewComboBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        this.behaviours = new ArrayList<>();
        this.behaviours.addAll(Arrays.asList(behaviours));
    }


    /**
     * Set the delay between each behaviour (counted in runs of the combo's scheduled task)
     * @param delayTicks Delay between each ExtendedBehaviour in this ComboBehaviour
     */
    public final ExtendedBehaviour<E> setDelayBetweenBehaviours(int delayTicks) {
        this.defaultDelayTicks = delayTicks;
        this.delayBetweenBehaviours = delayTicks;
        return this;
    }

    /**
     * Gets the internal behaviours list in this ComboBehaviour
     * @return Iterator over all ExtendedBehaviour instances running in this combo
     */
    public Iterator<ExtendedBehaviour<? super E>> getBehaviours(){

        return this.behaviours.iterator();
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // An NPC already in a combo cannot start another; other entities are not restricted here.
        if(entity instanceof NPCEntity npcEntity){
            return !npcEntity.isUsingComboMoveset();
        }
        return true;
    }

    @Override
    protected void start(E entity) {
        super.start(entity);
        if (entity instanceof NPCEntity npcEntity){
            npcEntity.setUsingComboMoveset(true);
        }
    }

    @Override
    protected void method_18920(class_3218 level, E entity, long gameTime) {
        ArrayList<ExtendedBehaviour<? super E>> behaviours = new ArrayList<>(this.behaviours);
        if (task != null) task.cancel();
        task = new ScheduledTask() {
            // Starts on the first behaviour. With delay 0, a plain first and second behaviour are
            // both started in the first run, because t is still 0 when the delay test is reached.
            ExtendedBehaviour<? super E> behaviour = behaviours.get(0);
            boolean init = false;
            int t = 0;

            @Override
            public void run() {
                // Reached one run after the last behaviour was started and removed by a
                // non-delayed branch.
                if(behaviours.isEmpty()){
                    stopRun(level, entity, gameTime);
                    cancel();
                    return;
                }
                if(behaviour instanceof DelayedBehaviourAccessor dba && dba.getDelayTime() != 0){
                    delayBetweenBehaviours = dba.getDelayTime();
                    delayTask = true;
                }else{
                    delayBetweenBehaviours = defaultDelayTicks;
                    delayTask = false;
                }

                // Until it starts, each run retries the first behaviour; a plain first behaviour
                // is removed only once it has started.
                if (!init && this.behaviour.method_18922(level, entity, gameTime)) {
                        if (!delayTask) behaviours.remove(0);
                        init = true;
                }
                // Example with delay 2 and plain behaviours A, B and C: A starts on run 0, B on
                // run 2 and C on run 4, then run 5 finds the list empty and stops.
                if (t >= delayBetweenBehaviours && !behaviours.isEmpty()) {
                    t = 0;
                    if(delayTask){
                        // The delayed action fires only after the head's own delay. The head is
                        // then dropped and the next behaviour is started at once, ending the combo
                        // if it refuses or none is left.
                        if(behaviour instanceof ModifiedDelayedBehaviour<? super E> mdb) {
                            mdb.doDelayedAction(entity);
                            behaviours.remove(0);
                            if(!behaviours.isEmpty()){
                                behaviour = behaviours.get(0);
                                if(behaviour.method_18922(level, entity, gameTime)){
                                    // A delayed behaviour stays at the head for its delayed action.
                                    if(!(behaviour instanceof DelayedBehaviourAccessor next && next.getDelayTime() != 0)) behaviours.remove(0);
                                }else{
                                    stopRun(level, entity, gameTime);
                                    cancel();
                                }
                            }else{
                                stopRun(level, entity, gameTime);
                                cancel();
                            }
                        }
                    }else{
                        behaviour = behaviours.get(0);
                        // A delayed behaviour is started but left at the head, so the next run
                        // takes the delayed branch and waits its delay.
                        if(behaviour instanceof DelayedBehaviourAccessor dba && dba.getDelayTime() != 0){
                            behaviour.method_18922(level, entity, gameTime);
                        }else{
                            // A plain behaviour that fails to start ends the whole combo rather
                            // than being skipped.
                            if(behaviour.method_18922(level, entity, gameTime)){
                                behaviours.remove(0);
                            }else{
                                stopRun(level, entity, gameTime);
                                cancel();
                            }
                        }
                    }

                }
                // t counts task runs, not game ticks, so every delay is measured in runs of the
                // scheduled task.
                t++;
            }
        }.runTaskTimer(0L, 20L, TimeUnit.MILLISECONDS);
    }

    /**
     * Clears the NPC flag before method_18926, so method_18919 lets the combo start again later.
     */
    private void stopRun(class_3218 level, E entity, long gameTime){
        if(entity instanceof NPCEntity npcEntity) npcEntity.setUsingComboMoveset(false);
        method_18926(level, entity, gameTime);
    }
}
