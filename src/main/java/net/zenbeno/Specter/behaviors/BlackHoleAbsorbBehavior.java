/*
 * Moves an AnimatedRotationalParticle around a target entity on a narrowing spiral, spinning it on
 * three axes, and restarts the spiral with fresh random values once it gets close. init stores the
 * entity and draws the random parameters through resetParticle; onTick then advances the angle and
 * radius each tick and places the particle relative to the target's current coordinates. If init
 * got a null entity, target stays null and the first tick calls method_3085.
 */
package net.zenbeno.Specter.behaviors;

import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

public class BlackHoleAbsorbBehavior implements SpecterParticleBehavior {
    private class_1297 target;
    private double initialDistance;
    private double angleOffset;
    private double spiralSpeed;
    private double inwardSpeed;
    private static final double MIN_DISTANCE = 0.2;

    private float yaw, pitch, roll;
    private float yawSpeed, pitchSpeed, rollSpeed;

    @Override
    public void init(class_703 particle, @Nullable class_1297 entity) {
        if (entity == null) return;
        this.target = entity;
        resetParticle();
    }

    private void resetParticle() {
        // The radius starts between 1.5 and 3.0 and the angle anywhere on the circle; the angle
        // step is 0.5 to 0.7 radians per tick and the inward step 0.01 to 0.015.
        initialDistance = 1.5 + Math.random() * 1.5;
        angleOffset = Math.random() * Math.PI * 2.0;
        spiralSpeed = 0.5 + Math.random() * 0.2;
        inwardSpeed = 0.01 + Math.random() * 0.005;

        yaw = (float)(Math.random()*360);
        pitch = (float)(Math.random()*360);
        roll = (float)(Math.random()*360);

        // Each axis turns by 1.0 to 2.5 per tick, drawn independently.
        yawSpeed = (float)(1.0 + Math.random() * 1.5);
        pitchSpeed = (float)(1.0 + Math.random() * 1.5);
        rollSpeed = (float)(1.0 + Math.random() * 1.5);
    }

    @Override
    public void onTick(class_703 particle) {
        if (!(particle instanceof AnimatedRotationalParticle animatedRotationalParticle)) return;

        if (target == null || target.method_31481()) {
            particle.method_3085();
            return;
        }

        angleOffset += spiralSpeed;
        initialDistance -= inwardSpeed;
        // The inward step grows by 0.0005 every tick, so the pull speeds up: from radius 3.0 with
        // step 0.01, the radius is 0.206 after 88 ticks and 0.152 after 89, so tick 89 triggers
        // the reset.
        inwardSpeed += 0.0005;

        double xOffset = initialDistance * Math.cos(angleOffset);
        // The vertical offset is not scaled by the radius, so the particle bobs up to 0.5 above
        // and below the target while the horizontal circle shrinks.
        double yOffset = Math.sin(angleOffset) * 0.5;
        double zOffset = initialDistance * Math.sin(angleOffset);

        class_243 newPosition = new class_243(
                target.method_23317() + xOffset,
                target.method_23318() + yOffset,
                target.method_23321() + zOffset
        );
        animatedRotationalParticle.method_3063(newPosition.field_1352, newPosition.field_1351, newPosition.field_1350);

        yaw += yawSpeed;
        pitch += pitchSpeed;
        roll += rollSpeed;
        animatedRotationalParticle.setRotation(yaw, pitch, roll);
        animatedRotationalParticle.method_3083(1.0F);

        // New random values take effect from the next tick, and method_3083 gets 0.0 after the 1.0
        // passed above, so on a reset tick the 0.0 is the last value set.
        if (initialDistance < MIN_DISTANCE) {
            resetParticle();
            animatedRotationalParticle.method_3083(0.0F);
        }
    }

    @Override
    public SpecterParticleBehavior clone() {
        try {
            return (BlackHoleAbsorbBehavior) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
