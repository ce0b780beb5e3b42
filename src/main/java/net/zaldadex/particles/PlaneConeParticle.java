package net.zaldadex.particles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.particles.types.PlaneParticleEffect;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_4588;
import net.minecraft.class_638;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Quads fanned into a cone around the roll axis, for spark bursts.
 */
public class PlaneConeParticle extends AnimatedRotationalParticle {
    private static final int QUADS = 8;
    /**
     * How far each quad is tipped from the fan's plane towards the roll axis: 60 degrees leaves a
     * cone 30 degrees wide on each side.
     */
    private static final float TIP = (float) Math.toRadians(60.0);

    public PlaneConeParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, scale, isStatic, gravityStrength, spriteProvider, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        this.setLife(maxAge, color, targetColor);
    }

    /**
     * Each quad starts at the tip, turned by its share of a full circle about the roll axis.
     */
    @Override
    protected void buildQuads(class_4588 vertexConsumer, Vector3f pos, Quaternionf rotation, int light) {
        for (int i = 0; i < QUADS; i++) {
            this.quad(vertexConsumer, pos, new Quaternionf(rotation).rotateZ(i * 2.0f * (float) Math.PI / QUADS).rotateX(TIP), 1.0f, 0.0f, light);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> extends AnimatedRotationalParticle.Factory<T> {
        public Factory(class_4002 spriteProvider) {
            super(spriteProvider, PlaneConeParticle::new);
        }
    }
}
