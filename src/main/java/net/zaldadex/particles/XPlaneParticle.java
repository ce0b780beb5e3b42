/*
 * Renders each particle as two sprite quads crossed at right angles along the roll axis, so when
 * one plane is seen edge-on the other faces the viewer. Ticking, animation and camera-relative
 * placement come from the base class; only buildQuads is replaced, and the Factory binds this
 * constructor into the shared factory.
 */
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
 * Two quads crossed along the roll axis, for streaks and trails.
 */
public class XPlaneParticle extends AnimatedRotationalParticle {
    public XPlaneParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, scale, isStatic, gravityStrength, spriteProvider, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        this.setLife(maxAge, color, targetColor);
    }

    /**
     * Both quads hold the roll (z) axis: one turned a quarter about y, the other turned a quarter
     * more about z.
     */
    @Override
    protected void buildQuads(class_4588 vertexConsumer, Vector3f pos, Quaternionf rotation, int light) {
        // JOML post-multiplies, so the y quarter turn acts on the vertices first: local x swings
        // into z, and the quad lies in the y–z plane, which holds the roll axis.
        this.quad(vertexConsumer, pos, new Quaternionf(rotation).rotateY((float) Math.PI / 2), 0.0f, 0.0f, light);
        // Here the y turn applies first and the z turn after it, moving that y–z plane a quarter
        // about z into the x–z plane.
        this.quad(vertexConsumer, pos, new Quaternionf(rotation).rotateZ((float) Math.PI / 2).rotateY((float) Math.PI / 2), 0.0f, 0.0f, light);
    }

    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> extends AnimatedRotationalParticle.Factory<T> {
        public Factory(class_4002 spriteProvider) {
            super(spriteProvider, XPlaneParticle::new);
        }
    }
}
