package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

/**
 * Event dispatched when a player exits guard.
 *
 * @param player the player who left guard
 */
public record GuardExitEvent(class_3222 player) {
    /**
     * Append-only. Listeners persist for the life of the class and run once per registration.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(class_3222 player) {
        GuardExitEvent event = new GuardExitEvent(player);
        // Called in registration order; a listener that throws skips those after it.
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(GuardExitEvent event);
    }
}
