package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

/**
 * Event dispatched when a player deal damage with an ability.
 *
 * @param player the player who attacked
 * @param source the attack source
 * @param damage the damage amount
 */
public record AbilityDamageEvent(class_3222 player, class_1282 source, float damage) {
    /**
     * Listeners run in registration order. Nothing removes them, and registering the same listener
     * twice makes it run twice.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /**
     * A listener that throws stops the loop, so later listeners miss this event.
     */
    public static void trigger(class_3222 player, class_1282 source, float damage) {
        AbilityDamageEvent event = new AbilityDamageEvent(player, source, damage);
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(AbilityDamageEvent event);
    }
}
