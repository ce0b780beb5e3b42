/*
 * Drives a particle's scale through timed phases: it shrinks from its starting size to zero over 8
 * ticks, holds for 10, grows back over 2, then holds for 70 more ticks and calls method_3085. The
 * scalingDown and waiting flags and a tick counter, reset at each phase change, mark the current
 * phase. The kill flag and the extra 60 wait ticks are set only when growth finishes, which is why
 * the second hold differs from the first.
 */
package net.zenbeno.Specter.behaviors;

import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.minecraft.class_1297;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

public class ExplosionScalingBehavior implements SpecterParticleBehavior {
    float initialScale = 1.0F;
    float scaleDownTicks = 8.0F;
    float waitTicks = 10.0F;
    float scaleUpTicks = 2.0F;

    float currentTicks = 0.0F;
    boolean scalingDown = true;
    boolean waiting = false;

    boolean kill = false;

    @Override
    public void init(class_703 particle, @Nullable class_1297 entity) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        // The size read at init is the full scale that both the shrink and the grow phases are
        // measured against.
        initialScale = animatedRotationalParticle.getSize(0.0F);
        animatedRotationalParticle.method_3087(initialScale);
    }

    @Override
    public void onTick(class_703 particle) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        currentTicks += 1F;

        if (scalingDown) {
            float progress = currentTicks / scaleDownTicks;
            // Quartic ease-in: at tick 4, progress 0.5 gives 1 - 0.0625 = 0.9375 of the initial
            // scale, and at tick 8 it reaches 0.
            float scale = initialScale * (1.0F - progress * progress * progress * progress);
            animatedRotationalParticle.method_3087(scale);

            if (progress >= 1.0F) {
                scalingDown = false;
                waiting = true;
                currentTicks = 0.0F;
            }
        } else if (waiting) {
            if (currentTicks >= waitTicks) {
                // kill is still false on the first hold, so only the hold after regrowth ends the
                // particle.
                if(kill)
                    particle.method_3085();
                waiting = false;
                currentTicks = 0.0F;
            }
        } else {
            float progress = Math.min(currentTicks / scaleUpTicks, 1.0F);
            // Quadratic ease-in: tick 1 gives 0.25 of the initial scale and tick 2 the full size;
            // Math.min caps progress at 1.
            float scale = initialScale * (progress * progress);
            animatedRotationalParticle.method_3087(scale);

            if (progress >= 1.0F) {
                waiting = true;
                currentTicks = 0.0F;

                // Raises the wait from 10 to 70 ticks for the hold that follows.
                waitTicks += 60;
                kill = true;
            }
        }
    }
    @Override
    public SpecterParticleBehavior clone() {
        try {
            return (ExplosionScalingBehavior) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
