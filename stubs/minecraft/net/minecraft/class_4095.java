// Stand-in for Minecraft's Brain (intermediary class_4095): memories with optional expiry, ticked from the mob's AI.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Optional<?>> memories = new HashMap<>();
    private final Map<class_4140<?>, Long> expiries = new HashMap<>();

    public class_4095() { this(List.of()); }
    public class_4095(Collection<? extends class_4140<?>> memoryModules) {
        for (class_4140<?> m : memoryModules) memories.put(m, Optional.empty());
    }

    public static <E extends class_1309> class_5303<E> method_28311(Collection<? extends class_4140<?>> memoryModules, Collection<?> sensors) { // createProfile
        return new class_5303<>(memoryModules, sensors);
    }

    public boolean hasMemoryModule(class_4140<?> type) { return memories.containsKey(type); }
    @SuppressWarnings("unchecked")
    public <U> Optional<U> getOptionalRegisteredMemory(class_4140<U> type) {
        Optional<?> v = memories.get(type);
        return v == null ? Optional.empty() : (Optional<U>) v;
    }
    /** Stores a value (null forgets it); the memory type is registered on first use. */
    public <U> void remember(class_4140<U> type, U value) { remember(type, value, -1); }
    public <U> void remember(class_4140<U> type, U value, long expiry) {
        memories.put(type, Optional.ofNullable(value));
        if (expiry > 0 && value != null) expiries.put(type, expiry); else expiries.remove(type);
    }
    public void forget(class_4140<?> type) { remember(type, null); }
    public boolean isMemoryInState(class_4140<?> type, class_4141 state) {
        Optional<?> v = memories.get(type);
        // An unregistered memory counts as absent here; the game's Brain answers false for any
        // state of an unregistered type.
        if (state == class_4141.field_18457) return v == null || v.isEmpty();
        if (v == null) return false;
        return state == class_4141.field_18458 || v.isPresent();
    }

    /** Counts memory expiries down and forgets what expired. */
    public void tick(class_3218 world, E entity) {
        // Only expiries are handled here; the game's Brain also ticks its sensors and its running
        // tasks on each tick.
        expiries.replaceAll((k, t) -> t - 1);
        expiries.entrySet().removeIf(e -> {
            if (e.getValue() > 0) return false;
            memories.put(e.getKey(), Optional.empty());
            return true;
        });
    }

    public static class class_5303<E extends class_1309> { // Profile
        protected final Collection<? extends class_4140<?>> memoryModules;
        protected final Collection<?> sensors;
        public class_5303() { this(List.of(), List.of()); }
        public class_5303(Collection<? extends class_4140<?>> memoryModules, Collection<?> sensors) { this.memoryModules = memoryModules; this.sensors = sensors; }
        /** Makes the brain for a new entity (LivingEntity's constructor calls it on createBrainProfile()). */
        public class_4095<E> create() { return new class_4095<>(memoryModules); }
    }
}
