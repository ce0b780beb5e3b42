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
 * A textured cube, for debris. Unless static it falls with its gravity and tumbles as it moves,
 * turning faster the faster it goes.
 */
public class CubeParticle extends AnimatedRotationalParticle {
    private final float spinYaw, spinPitch;
    /**
     * The six faces as quarter turns about x and y from the front face.
     */
    private static final int[][] FACES = {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {1, 0}, {-1, 0}};

    public CubeParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, scale, isStatic, gravityStrength, spriteProvider, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        this.setLife(maxAge, color, targetColor);
        // Up to 40 degrees per block travelled, either way round.
        this.spinYaw = (this.field_3840.method_43057() - 0.5f) * 80.0f;
        this.spinPitch = (this.field_3840.method_43057() - 0.5f) * 80.0f;
    }

    @Override
    protected void update() {
        if (this.isStatic) return;
        float speed = (float) Math.sqrt(this.field_3852 * this.field_3852 + this.field_3869 * this.field_3869 + this.field_3850 * this.field_3850);
        this.setRotation(this.rotationYaw + this.spinYaw * speed, this.rotationPitch + this.spinPitch * speed, this.rotationRoll);
    }

    /**
     * Each face is a quad pushed out by the size along its normal.
     */
    @Override
    protected void buildQuads(class_4588 vertexConsumer, Vector3f pos, Quaternionf rotation, int light) {
        for (int[] face : FACES) {
            this.quad(vertexConsumer, pos, new Quaternionf(rotation).rotateX(face[0] * (float) Math.PI / 2).rotateY(face[1] * (float) Math.PI / 2), 0.0f, 1.0f, light);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> extends AnimatedRotationalParticle.Factory<T> {
        public Factory(class_4002 spriteProvider) {
            super(spriteProvider, CubeParticle::new);
        }
    }
}
