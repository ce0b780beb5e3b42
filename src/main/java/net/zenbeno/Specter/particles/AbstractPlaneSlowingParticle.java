/*
 * A client particle that moves a textured plane from its spawn velocity and damps that velocity by
 * a constant factor each tick. The nested Factory hands this constructor to
 * AnimatedRotationalParticle.Factory, so effects of any PlaneParticleEffect subtype can spawn it.
 */
package net.zenbeno.Specter.particles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.types.PlaneParticleEffect;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_638;

/**
 * A plane that flies off with its spawn velocity and slows down: each tick keeps 85% of the speed,
 * so a spark spawned at speed 1 has covered about 3.5 blocks by tick 6.
 */
public class AbstractPlaneSlowingParticle extends AnimatedRotationalParticle {
    private static final double DRAG = 0.85;

    public AbstractPlaneSlowingParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, scale, isStatic, gravityStrength, spriteProvider, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        // maxAge and both colours are not parameters of the superclass constructor, so they are
        // applied afterwards through setLife.
        this.setLife(maxAge, color, targetColor);
    }

    @Override
    protected void update() {
        // All three velocity components share the same factor, so the direction of travel stays
        // fixed while the speed decays. After 10 ticks, 0.85^10 ≈ 0.20 of the spawn speed remains.
        this.field_3852 *= DRAG;
        this.field_3869 *= DRAG;
        this.field_3850 *= DRAG;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> extends AnimatedRotationalParticle.Factory<T> {
        public Factory(class_4002 spriteProvider) {
            // The constructor reference must match the parameter list the base factory calls,
            // including maxAge and both colours.
            super(spriteProvider, AbstractPlaneSlowingParticle::new);
        }
    }
}
