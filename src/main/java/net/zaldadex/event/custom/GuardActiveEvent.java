package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

/**
 * Event dispatched when a player activates guard.
 *
 * @param player the player who using guard ability
 */
public record GuardActiveEvent(class_3222 player) {
    private static final List<Listener> LISTENERS = new ArrayList<>();

    /**
     * There is no duplicate check and no way to unregister; each call adds one more invocation per
     * trigger.
     */
    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(class_3222 player) {
        GuardActiveEvent event = new GuardActiveEvent(player);
        // Synchronous and in registration order; an exception stops the remaining listeners.
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(GuardActiveEvent event);
    }
}
