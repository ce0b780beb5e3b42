/*
 * Per-player MidnightConfig entries: photosensitiveMode defaults to true, and healthMode, either
 * CLASSIC or MINIMAL, defaults to CLASSIC.
 */
package net.zaldadex.config.players;

import eu.midnightdust.lib.config.MidnightConfig;

/**
 * PlayerConfig
 * Player's personal mod configuration options
 */
@SuppressWarnings("CanBeFinal")
public class ModConfig extends MidnightConfig {
    @Entry public static boolean photosensitiveMode = true;
    @Entry public static HEALTH_MODE healthMode = HEALTH_MODE.CLASSIC;

    public enum HEALTH_MODE {
        CLASSIC, MINIMAL;
    }
}
