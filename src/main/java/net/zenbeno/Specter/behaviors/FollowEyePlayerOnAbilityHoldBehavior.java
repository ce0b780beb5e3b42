/*
 * Holds a particle at a fixed distance out from an entity's method_33571 point along its
 * method_5720 vector, turned to the entity's yaw and pitch, until that entity's ability-release
 * event arrives. init measures the starting distance and registers the release listener. onTick
 * then reapplies the offset each tick, so the particle keeps its spawn distance as the entity
 * turns.
 */
package net.zenbeno.Specter.behaviors;

import net.zaldadex.event.custom.OnAbilityReleaseEvent;
import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

public class FollowEyePlayerOnAbilityHoldBehavior implements SpecterParticleBehavior {

    private double distance = 0d;
    @Nullable private class_1297 target;

    @Override
    public void init(class_703 particle, @Nullable class_1297 entity) {
        if(entity == null) return;
        this.target = entity;

        if(particle instanceof AnimatedRotationalParticle animatedRotationalParticle) {
            // For any other particle type the distance stays 0, which puts the particle on the
            // method_33571 point itself.
            distance = animatedRotationalParticle.getPos().method_1022(target.method_33571());
        }

        // The listener compares entity ids from method_5628 and calls method_3085 on the captured
        // particle, not through this behavior, so a clone made later does not change which
        // particle it affects.
        OnAbilityReleaseEvent.registerListener(event -> {
            if(event.entityID() != entity.method_5628()) return;
            particle.method_3085();
        });
    }

    @Override
    public void onTick(class_703 particle) {
        if(!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        if(target == null || target.method_31481()) {
            particle.method_3085();
            return;
        }

        // The method_1029 result is scaled by distance with method_1021 and added to method_33571,
        // giving the point the particle is moved to.
        class_243 normalizedRotation = target.method_5720().method_1029();
        class_243 spawnPos = target.method_33571().method_1019(normalizedRotation.method_1021(distance));

        // The yaw is negated before setRotation, and the roll the particle already has is passed
        // back unchanged.
        float yaw = -target.method_5791();
        float pitch = target.method_36455();

        animatedRotationalParticle.method_3063(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        animatedRotationalParticle.setRotation(yaw, pitch, animatedRotationalParticle.getRotationRoll());
    }

    @Override
    public SpecterParticleBehavior clone() {
        try {
            return (FollowEyePlayerOnAbilityHoldBehavior) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
