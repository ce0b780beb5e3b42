// Stand-in for SmartBrainLib's SmartBrain: a Brain whose tick runs the owner's sensors, core activity and fight or idle activity.
package net.tslat.smartbrainlib.api.core;

import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SmartBrain<E extends class_1309 & SmartBrainOwner<E>> extends class_4095<E> {
    private final E owner;
    private List<ExtendedSensor<E>> sensors;
    private List<ExtendedBehaviour<? super E>> core, idle, fight;

    public SmartBrain(E owner) {
        this.owner = owner;
    }

    /** Asks the owner for its sensors and tasks on the first tick (its fields are not set yet while the brain is made). */
    private void init() {
        sensors = List.copyOf((List) owner.getSensors());
        core = ((BrainActivityGroup) owner.getCoreTasks()).getBehaviours();
        idle = ((BrainActivityGroup) owner.getIdleTasks()).getBehaviours();
        fight = ((BrainActivityGroup) owner.getFightTasks()).getBehaviours();
    }

    @Override
    public void tick(class_3218 level, E entity) {
        super.tick(level, entity);
        if (sensors == null) init();
        long time = level.method_8510();
        for (ExtendedSensor<E> sensor : sensors) sensor.tick(level, entity);
        boolean fighting = getOptionalRegisteredMemory(class_4140.field_22355).isPresent();
        for (ExtendedBehaviour<? super E> behaviour : fighting ? idle : fight)
            if (behaviour.isRunning()) behaviour.doStop(level, entity, time);
        run(core, level, entity, time);
        run(fighting ? fight : idle, level, entity, time);
    }

    private void run(List<ExtendedBehaviour<? super E>> behaviours, class_3218 level, E entity, long time) {
        for (ExtendedBehaviour<? super E> behaviour : behaviours) {
            if (behaviour.isRunning()) behaviour.tickOrStop(level, entity, time);
            else behaviour.method_18922(level, entity, time);
        }
    }
}
