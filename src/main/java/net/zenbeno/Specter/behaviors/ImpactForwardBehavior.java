/*
 * Passes a quarter of the entity's method_5720 vector to method_34753 on the particle's first
 * tick, and zeros on every tick after that. init computes the vector once; onTick counts ticks and
 * chooses between the vector and zero.
 */
package net.zenbeno.Specter.behaviors;

import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

public class ImpactForwardBehavior implements SpecterParticleBehavior {
    private class_243 forwardVector;
    private double elapsedTime = 0;
    private static final double maxDuration = 2.0;

    @Override
    public void init(class_703 particle, @Nullable class_1297 entity) {
        if(entity == null) return;
        // The vector is fixed at init, so later turning of the entity does not change it; a null
        // entity leaves it null and every tick returns early.
        forwardVector = entity.method_5720().method_1021(0.25);
        elapsedTime = 0;
    }

    @Override
    public void onTick(class_703 particle) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;
        if (forwardVector == null) return;

        elapsedTime += 1.0;

        // The counter is raised before the check, so with maxDuration 2 only tick 1 passes the
        // vector and tick 2 onward passes zeros.
        if (elapsedTime >= maxDuration) {
            particle.method_34753(0d, 0d, 0d);
        } else {
            particle.method_34753(forwardVector.field_1352, forwardVector.field_1351, forwardVector.field_1350);
        }
    }

    @Override
    public SpecterParticleBehavior clone() {
        try {
            return (ImpactForwardBehavior) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
