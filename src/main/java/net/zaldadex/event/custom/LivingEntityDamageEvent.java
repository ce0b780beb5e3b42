package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Event dispatched when a living entity is damaged.
 *
 * @param entity the living entity involved in the damage
 * @param source the attack source
 * @param damage the damage amount
 */
public record LivingEntityDamageEvent(class_1309 entity, class_1282 source, float damage) {
    /**
     * Listeners are never removed, and one registered twice runs twice per damage.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /**
     * damage is passed on unchanged. Listeners run synchronously in registration order, and an
     * exception in one keeps later listeners from running.
     */
    public static void trigger(class_1309 entity, class_1282 source, float damage) {
        LivingEntityDamageEvent event = new LivingEntityDamageEvent(entity, source, damage);
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(LivingEntityDamageEvent event);
    }
}
