package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

/**
 * Event dispatched when a player uses cursed energy.
 *
 * @param amount the cursed energy amount used
 * @param player the player who used the cursed energy
 */
public record CursedEnergyUsedEvent(int amount, class_3222 player) {
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /**
     * amount is passed through unchecked, so zero or negative values reach listeners as given.
     * Listeners run in registration order, and an exception in one skips the rest.
     */
    public static void trigger(int amount, class_3222 player) {
        CursedEnergyUsedEvent event = new CursedEnergyUsedEvent(amount, player);
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(CursedEnergyUsedEvent event);
    }
}
