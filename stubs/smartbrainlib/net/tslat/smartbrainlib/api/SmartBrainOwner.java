// Stand-in for SmartBrainLib's SmartBrainOwner: an entity whose brain is made of sensors and core/idle/fight behaviour groups.
package net.tslat.smartbrainlib.api;

import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends class_1309 & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<? extends T>> getSensors();

    default BrainActivityGroup<? extends T> getCoreTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getIdleTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getFightTasks() {
        return BrainActivityGroup.empty();
    }

    /** Runs the sensors, then the core activity and the fight (attack target remembered) or idle activity. */
    @SuppressWarnings("unchecked")
    default void tickBrain(T entity) {
        if (!entity.method_37908().field_9236 && entity.method_18868() instanceof SmartBrain<?> brain)
            ((SmartBrain<T>) brain).tick((class_3218) entity.method_37908(), entity);
    }
}
