package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Event triggered when a living entity dies.
 *
 * @param entity the entity that died
 * @param player the player associated with the death
 */
public record EntityDeathEvent(class_1309 entity, class_3222 player) {
    /**
     * Append-only, and duplicates are kept, so a listener registered twice runs twice per death.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    /**
     * Registers a listener for this event.
     *
     * @param listener the listener to add
     */
    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /**
     * Triggers the event and notifies all listeners.
     *
     * @param entity the entity that died
     * @param player the player associated with the death
     */
    public static void trigger(class_1309 entity, class_3222 player) {
        EntityDeathEvent event = new EntityDeathEvent(entity, player);
        // Listeners are called in registration order on the caller's thread. Adding a listener
        // from inside onEvent makes this loop throw ConcurrentModificationException.
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    /**
     * Listener interface for receiving event notifications.
     */
    public interface Listener {
        void onEvent(EntityDeathEvent event);
    }
}
