/*
 * Test behaviour that starts only when the entity's brain holds a target, logs each start, tick
 * and stop, and on start calls method_18800 with 0, 1.0f, 0 and sets field_6037 on the entity.
 */
package net.zenbeno.SmartBrainLib.tasks;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.ProjectJJK;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class PlaceholderTask<E extends class_1309> extends ExtendedBehaviour<E> {

    /**
     * Requires the memory class_4140.field_22355 to be in state class_4141.field_18456 before the
     * brain considers this task.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private class_1309 target = null;

    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void method_18926(class_3218 level, E entity, long gameTime) {
        super.method_18926(level, entity, gameTime);
    }

    /**
     * Always true, so only the base behaviour's other stop conditions end the task.
     */
    protected boolean shouldKeepRunning(E entity) {
        return true;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // The target is cached here and cleared in stop; no other method reads it.
        this.target = BrainUtils.getTargetOfEntity(entity);
        return this.target != null;
    }

    @Override
    protected void start(E entity) {
        ProjectJJK.LOGGER.info("PlaceholderTask started");
        entity.method_18800(0, 1.0f, 0);
        entity.field_6037 = true;
    }

    protected void tick(E entity) {
        ProjectJJK.LOGGER.info("PlaceholderTask ticked");
    }

    @Override
    protected void stop(E entity) {
        ProjectJJK.LOGGER.info("PlaceholderTask stopped");
        this.target = null;
    }
}
