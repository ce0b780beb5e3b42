/*
 * Immutable settings for one boss type's bar, read by CustomBossBarManager when it builds a
 * tracker and on each update. Name color, style and the sky, music and fog flags go to the vanilla
 * bar or the name text. Range decides which players see the bar, and the interval decides how
 * often it is refreshed.
 */
package net.zaldadex.common;

import net.minecraft.class_1259;
import net.minecraft.class_2960;

/**
 * How the boss bar of one entity type looks and behaves. The texture has no file suffix:
 * the client draws "<texture>_background.png" and, cut to the boss's health, "<texture>_progress.png".
 */
public class CustomBossBar {
    private final int nameColor;
    private final class_1259.class_1261 style;
    private final boolean darkenSky;
    private final boolean dragonMusic;
    private final boolean thickenFog;
    /**
     * Radius in blocks. The manager compares squared distances against its square.
     */
    private final double range;
    private final class_2960 texture;
    private final int updateIntervalTicks;

    public CustomBossBar(int nameColor, class_1259.class_1261 style, boolean darkenSky, boolean dragonMusic, boolean thickenFog, double range, class_2960 texture, int updateIntervalTicks) {
        this.nameColor = nameColor;
        this.style = style;
        this.darkenSky = darkenSky;
        this.dragonMusic = dragonMusic;
        this.thickenFog = thickenFog;
        this.range = range;
        this.texture = texture;
        // Clamped to at least 1, so 0 or a negative value refreshes every tick and the manager's
        // modulo never divides by zero.
        this.updateIntervalTicks = Math.max(1, updateIntervalTicks);
    }

    public int getNameColor() {
        return nameColor;
    }

    public class_1259.class_1261 getStyle() {
        return style;
    }

    public boolean shouldDarkenSky() {
        return darkenSky;
    }

    public boolean hasDragonMusic() {
        return dragonMusic;
    }

    public boolean shouldThickenFog() {
        return thickenFog;
    }

    public double getRange() {
        return range;
    }

    public class_2960 getTexture() {
        return texture;
    }

    public int getUpdateIntervalTicks() {
        return updateIntervalTicks;
    }
}
