package net.zaldadex.particles.behaviors;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Behaviour templates by id. Filled by the common initializer; particles look them up by the id
 * string their effect carries.
 */
public class SpecterParticleBehaviorRegistry {
    private static final Map<String, SpecterParticleBehavior> BEHAVIORS = new HashMap<>();

    public static void register(class_2960 id, SpecterParticleBehavior behavior) {
        BEHAVIORS.put(id.toString(), behavior);
    }

    /**
     * A fresh clone of the behaviour registered under id, or null for an unknown id (such as
     * Specter.NONE_BEHAVIOR or "").
     */
    @Nullable
    public static SpecterParticleBehavior get(String id) {
        SpecterParticleBehavior behavior = BEHAVIORS.get(id);
        return behavior == null ? null : behavior.clone();
    }
}
