/*
 * Carries an entity id to client-side listeners: trigger wraps the id in a record and calls each
 * registered listener in registration order.
 */
package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record OnAbilityReleaseEvent(int entityID) {
    /**
     * Shared static list; registering one listener twice makes it run twice per trigger.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(int entityID) {
        OnAbilityReleaseEvent event = new OnAbilityReleaseEvent(entityID);
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    public interface Listener {
        void onEvent(OnAbilityReleaseEvent event);
    }
}
