package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Event dispatched at the start of a new in-game day.
 *
 * @param server the Minecraft server instance
 */
public record NewDayEvent(MinecraftServer server) {
    /**
     * Append-only list shared by all triggers. Duplicates are kept and nothing is ever
     * unregistered.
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
     * Triggers this event, invoking all registered listeners.
     *
     * @param server the Minecraft server instance
     */
    public static void trigger(MinecraftServer server) {
        NewDayEvent event = new NewDayEvent(server);
        // Listeners run on the caller's thread in registration order. An exception in one skips
        // the rest, and registering from within onEvent makes this loop throw.
        for (Listener listener : LISTENERS) {
            listener.onEvent(event);
        }
    }

    /**
     * Listener interface for NewDayEvent.
     */
    public interface Listener {
        /**
         * Called when a new in-game day starts.
         *
         * @param event the event data
         */
        void onEvent(NewDayEvent event);
    }
}
