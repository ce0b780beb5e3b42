/*
 * Picks the heart sprite that the minimal health bar draws and builds its vanilla GUI id from a
 * prefix plus hardcore, half and blinking parts.
 */
package net.zaldadex.data.enums;

import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

/**
 * The heart drawn by the minimal health bar. Textures are the vanilla GUI sprites under hud/heart/.
 */
public enum HeartType {
    CONTAINER("container"),
    NORMAL(""),
    POISONED("poisoned_"),
    WITHERED("withered_");

    private final String prefix;

    HeartType(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The effects are checked in order, so a player with both gets POISONED.
     */
    public static HeartType fromPlayerState(class_1657 player) {
        if (player.method_6059(class_1294.field_5899)) {
            return POISONED;
        } else if (player.method_6059(class_1294.field_5920)) {
            return WITHERED;
        }
        return NORMAL;
    }

    /**
     * CONTAINER ignores half and puts hardcore last: hardcore and blinking give
     * hud/heart/container_hardcore_blinking, while WITHERED with half gives
     * hud/heart/withered_half.
     */
    public class_2960 getTexture(boolean hardcore, boolean half, boolean blinking) {
        String name;
        if (this == CONTAINER) {
            name = prefix + (hardcore ? "_hardcore" : "");
        } else {
            name = prefix + (hardcore ? "hardcore_" : "") + (half ? "half" : "full");
        }
        return class_2960.method_60655("minecraft", "hud/heart/" + name + (blinking ? "_blinking" : ""));
    }
}
