package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

/**
 * Event dispatched when a player use blood technique.
 *
 * @param player the player who used blood technique
 */
public record BloodTechniqueUsedEvent(class_3222 player) {
    /**
     * Duplicates are kept, so a listener registered twice is called twice per trigger.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /**
     * Listeners run synchronously on the calling thread, in the order they were registered.
     */
    public static void trigger(class_3222 player) {
        BloodTechniqueUsedEvent event = new BloodTechniqueUsedEvent(player);
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(BloodTechniqueUsedEvent event);
    }
}
