/*
 * Grows a particle from zero scale toward the size it had at spawn while keeping it on an entity's
 * coordinates. init records getSize(0F) as the goal and sets the scale to 0. onTick derives the
 * scale from the particle's age, so the curve keeps no counter of its own.
 */
package net.zenbeno.Specter.behaviors;

import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.minecraft.class_1297;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

public class PurpleBuildUpFollowEntityBehavior implements SpecterParticleBehavior {
    class_1297 target;
    float scaleToValue = 1.0F;
    float animationTicks = 20F;

    @Override
    public void init(class_703 particle, @Nullable class_1297 entity) {
        // With a null entity this returns before the size is read or the scale zeroed; target
        // stays null, so the first tick calls method_3085.
        if(entity == null) return;

        target = entity;

        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        scaleToValue = animatedRotationalParticle.getSize(0F);

        animatedRotationalParticle.method_3087(0F);
    }

    @Override
    public void onTick(class_703 particle) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        if(target == null || target.method_31481()) {
            particle.method_3085();
            return;
        }

        float x = animatedRotationalParticle.getAge();
        // Scale is goal × (1 − 10^(−age/20)): age 0 gives 0, age 20 gives 0.9 and age 40 gives
        // 0.99, approaching the goal without reaching it.
        float scale = scaleToValue * (1F - (float)Math.pow(10, -x / animationTicks));

        animatedRotationalParticle.method_3087(scale);
        animatedRotationalParticle.method_3063(target.method_23317(), target.method_23318(), target.method_23321());
    }

    @Override
    public SpecterParticleBehavior clone() {
        try {
            return (PurpleBuildUpFollowEntityBehavior) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
