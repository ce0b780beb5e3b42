/*
 * Keeps an AnimatedRotationalParticle at the coordinates of the entity given to init, re-reading
 * them on every tick. If init got null, or method_31481 on the entity returns true, the tick calls
 * method_3085 instead of moving the particle.
 */
package net.zenbeno.Specter.behaviors;

import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.minecraft.class_1297;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

public class FollowEntityBehavior implements SpecterParticleBehavior {
    class_1297 target;
    @Override
    public void init(class_703 particle, @Nullable class_1297 entity) {
        if(entity == null) return;
        target = entity;
    }

    @Override
    public void onTick(class_703 particle) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        if(target == null || target.method_31481()) {
            particle.method_3085();
            return;
        }

        // No offset is added, so the particle sits exactly on the entity's coordinates.
        animatedRotationalParticle.method_3063(target.method_23317(), target.method_23318(), target.method_23321());
    }

    @Override
    public SpecterParticleBehavior clone() {
        // The shallow copy shares the target reference with the original.
        try {
            return (FollowEntityBehavior) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
