// Stand-in for Minecraft's MultiTickTask (intermediary class_4097): a brain task that starts when its memories and shouldRun allow.
package net.minecraft;

import java.util.Map;

public abstract class class_4097<E extends class_1309> {
    private final Map<class_4140<?>, class_4141> requiredMemoryStates;

    protected class_4097() { this(Map.of()); }
    protected class_4097(Map<class_4140<?>, class_4141> requiredMemoryStates) { this.requiredMemoryStates = requiredMemoryStates; }

    public boolean method_18922(class_3218 world, E entity, long time) { // tryStarting
        for (var e : requiredMemoryStates.entrySet()) if (!entity.method_18868().isMemoryInState(e.getKey(), e.getValue())) return false;
        if (!method_18919(world, entity)) return false;
        method_18920(world, entity, time);
        return true;
    }
    protected boolean method_18919(class_3218 world, E entity) { return true; } // shouldRun
    protected void method_18920(class_3218 world, E entity, long time) { } // run
    protected void method_18926(class_3218 world, E entity, long time) { } // finishRunning
}
