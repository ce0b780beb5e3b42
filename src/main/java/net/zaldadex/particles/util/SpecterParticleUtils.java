package net.zaldadex.particles.util;

import net.minecraft.class_2960;

public class SpecterParticleUtils {
    /**
     * The form a behaviour id travels in inside an effect ("namespace:path").
     */
    public static String getBehaviorIdentifier(class_2960 id) {
        return id.toString();
    }
}
