// Stand-in for SmartBrainLib's ExtendedSensor: fills brain memories from the world every few ticks.
package net.tslat.smartbrainlib.api.core.sensor;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

public abstract class ExtendedSensor<E extends class_1309> {
    private long nextScan;

    /** Ticks between two scans. */
    protected int scanRate(E entity) {
        return 20;
    }

    public void tick(class_3218 level, E entity) {
        long time = level.method_8510();
        if (time < nextScan) return;
        nextScan = time + scanRate(entity);
        sense(level, entity);
    }

    protected abstract void sense(class_3218 level, E entity);
}
