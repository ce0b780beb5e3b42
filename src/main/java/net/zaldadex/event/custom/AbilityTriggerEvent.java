package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

/**
 * Event dispatched when a player trigger their cursed technique.
 *
 * @param player the player who triggered the ability
 */
public record AbilityTriggerEvent(class_3222 player) {
    /**
     * Shared by every trigger call for the life of the class; entries are never removed.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /**
     * Registering a listener from inside onEvent makes the ArrayList iterator throw on its next
     * step.
     */
    public static void trigger(class_3222 player) {
        AbilityTriggerEvent event = new AbilityTriggerEvent(player);
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(AbilityTriggerEvent event);
    }
}
