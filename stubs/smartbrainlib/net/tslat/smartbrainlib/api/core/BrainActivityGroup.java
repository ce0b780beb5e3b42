// Stand-in for SmartBrainLib's BrainActivityGroup: the behaviours of one activity (core, idle or fight).
package net.tslat.smartbrainlib.api.core;

import java.util.List;
import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public final class BrainActivityGroup<T extends class_1309> {
    private final List<ExtendedBehaviour<? super T>> behaviours;

    private BrainActivityGroup(List<ExtendedBehaviour<? super T>> behaviours) {
        this.behaviours = behaviours;
    }

    public List<ExtendedBehaviour<? super T>> getBehaviours() {
        return behaviours;
    }

    public static <T extends class_1309> BrainActivityGroup<T> empty() {
        return new BrainActivityGroup<>(List.of());
    }

    /**
     * These factories keep only the list, while SmartBrainLib's also set activity and priority,
     * and its fightTasks requires a remembered attack target.
     */
    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> coreTasks(ExtendedBehaviour<? super T>... behaviours) {
        return new BrainActivityGroup<T>(List.<ExtendedBehaviour<? super T>>of(behaviours));
    }

    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> idleTasks(ExtendedBehaviour<? super T>... behaviours) {
        return new BrainActivityGroup<T>(List.<ExtendedBehaviour<? super T>>of(behaviours));
    }

    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> fightTasks(ExtendedBehaviour<? super T>... behaviours) {
        return new BrainActivityGroup<T>(List.<ExtendedBehaviour<? super T>>of(behaviours));
    }
}
