package net.zaldadex.particles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.particles.types.PlaneParticleEffect;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_638;

/**
 * Quads fanned into a cone around the roll axis, for spark bursts.
 */
public class PlaneConeParticle extends AnimatedRotationalParticle {
    public PlaneConeParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, scale, isStatic, gravityStrength, spriteProvider, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        this.setLife(maxAge, color, targetColor);
    }

    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> extends AnimatedRotationalParticle.Factory<T> {
        public Factory(class_4002 spriteProvider) {
            super(spriteProvider, PlaneConeParticle::new);
        }
    }
}
