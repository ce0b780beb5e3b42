/*
 * Passes 1.0 to method_3083 on every tick of an AnimatedRotationalParticle and ignores other
 * particle types. Any lower value set between ticks is overwritten on the next one. init only
 * checks the type and has no effect.
 */
package net.zenbeno.Specter.behaviors;

import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.minecraft.class_1297;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

public class MaxAlphaBehavior implements SpecterParticleBehavior {
    @Override
    public void init(class_703 particle, @Nullable class_1297 entity) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;
    }

    @Override
    public void onTick(class_703 particle) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        animatedRotationalParticle.method_3083(1.0F);
    }

    @Override
    public SpecterParticleBehavior clone() {
        // The class has no fields, so the clone carries no state.
        try {
            return (MaxAlphaBehavior) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
