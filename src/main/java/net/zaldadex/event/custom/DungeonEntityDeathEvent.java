package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;

/**
 * Event dispatched when an entity is killed in a dungeon.
 *
 * @param entity the living entity who died
 */
public record DungeonEntityDeathEvent(class_1309 entity) {
    /**
     * Static. A listener stays until it is unregistered and is called once per registration.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    /**
     * Registers a listener for this event.
     *
     * @param listener the listener to register
     */
    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /**
     * Unregisters a listener that was registered before.
     *
     * @param listener the listener to unregister
     */
    public static void unregisterListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Triggers this event, invoking all registered listeners.
     *
     * @param entity the living entity who died
     */
    public static void trigger(class_1309 entity) {
        DungeonEntityDeathEvent event = new DungeonEntityDeathEvent(entity);
        // Runs on the caller's thread in registration order. A listener that throws keeps the
        // remaining ones from seeing this death.
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    /**
     * Listener interface for DungeonEntityDeathEvent.
     */
    public interface Listener {
        void onEvent(DungeonEntityDeathEvent event);
    }
}
