/*
 * A client particle whose update damps the horizontal velocity, pulls the vertical velocity toward
 * a small upward drift, and sets size and alpha from the fraction of life left. The spawn scale is
 * stored once so that each tick's size is derived from it. The Factory passes the constructor to
 * AnimatedRotationalParticle.Factory.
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
 * An ambient spell-like plane: it loses its spawn speed, drifts upward, and shrinks and fades
 * linearly to nothing at maxAge.
 */
public class SpellPlaneParticle extends AnimatedRotationalParticle {
    /**
     * Kept so each tick's size is the spawn size times the remaining fraction, not a product of
     * earlier ticks' sizes.
     */
    private final float startScale;

    public SpellPlaneParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, scale, isStatic, gravityStrength, spriteProvider, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        this.setLife(maxAge, color, targetColor);
        this.startScale = scale;
    }

    @Override
    protected void update() {
        this.field_3852 *= 0.9;
        // Repeating v = 0.9v + 0.004 settles at 0.04 upward per tick whatever the spawn speed,
        // since 0.9 × 0.04 + 0.004 = 0.04.
        this.field_3869 = this.field_3869 * 0.9 + 0.004;
        this.field_3850 *= 0.9;
        // For maxAge 20 at age 5, left = 1 − 5/20 = 0.75, giving 0.75 of the spawn scale and alpha
        // 0.75. A maxAge of 0 yields 0 instead of a float division by zero.
        float left = this.field_3847 > 0 ? 1.0f - (float) this.field_3866 / this.field_3847 : 0.0f;
        this.method_3087(this.startScale * left);
        this.method_3083(left);
    }

    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> extends AnimatedRotationalParticle.Factory<T> {
        public Factory(class_4002 spriteProvider) {
            super(spriteProvider, SpellPlaneParticle::new);
        }
    }
}
