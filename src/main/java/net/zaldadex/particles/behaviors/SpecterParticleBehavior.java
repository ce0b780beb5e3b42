package net.zaldadex.particles.behaviors;

import net.minecraft.class_1297;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

/**
 * Drives one particle. A registered instance is a template: each particle gets its own clone, so
 * implementations may keep per-particle state.
 */
public interface SpecterParticleBehavior extends Cloneable {
    /**
     * Called once when the particle is built, with the entity the effect names (null if none or
     * not loaded).
     */
    void init(class_703 particle, @Nullable class_1297 entity);

    void onTick(class_703 particle);

    SpecterParticleBehavior clone();
}
