// Stand-in for Minecraft's DataTracker (intermediary class_2945): typed values per entity, with change notification.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1297 owner;
    private final Map<class_2940<?>, Object> values;
    private boolean dirty;

    private class_2945(class_1297 owner, Map<class_2940<?>, Object> values) { this.owner = owner; this.values = values; }

    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) { // registerData
        // The entity class is ignored and ids come from one global counter, unlike the game, which
        // numbers tracked data along each entity class hierarchy.
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { // get
        if (!values.containsKey(key)) throw new IllegalArgumentException("Data " + key + " not registered for " + owner.getClass().getSimpleName());
        return (T) values.get(key);
    }
    public <T> void method_12778(class_2940<T> key, T value) { method_12778(key, value, false); } // set
    public <T> void method_12778(class_2940<T> key, T value, boolean force) {
        Object old = method_12789(key);
        if (force || !Objects.equals(old, value)) {
            values.put(key, value);
            dirty = true;
            owner.method_5674(key);
        }
    }
    /** The entity-tracker update packet's part (host): takes the other tracker's values for the keys this one has. */
    public void copyFrom(class_2945 other) {
        other.values.forEach((k, v) -> {
            if (!values.containsKey(k) || Objects.equals(values.get(k), v)) return;
            values.put(k, v instanceof org.joml.Vector3f f ? new org.joml.Vector3f(f) : v);
            owner.method_5674(k);
        });
    }
    public boolean isDirty() { return dirty; }
    public Map<class_2940<?>, Object> entries() { dirty = false; return java.util.Collections.unmodifiableMap(values); }

    public static class class_9222 { // Builder
        private final class_1297 owner;
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();
        public class_9222(class_1297 owner) { this.owner = owner; }
        public <T> class_9222 method_56912(class_2940<T> key, T value) { // add
            if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate tracked data " + key);
            values.put(key, value);
            return this;
        }
        public class_2945 method_56914() { return new class_2945(owner, values); } // build
    }
}
