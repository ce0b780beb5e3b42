/*
 * A client-side particle moves itself each tick along a vector built from its own pitch, yaw and
 * roll angles, with speed easing from a set maximum down to zero over its life. The Factory reads
 * every setting from a PlaneParticleEffect, falls back to fixed defaults when the effect is null,
 * and passes them to the constructor. The constructor hands most of them to
 * AnimatedRotationalParticle. The tick override first runs the parent's tick, then refreshes the
 * sprite and applies its own motion.
 */
package net.zenbeno.Specter.particles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.particles.AnimatedRotationalParticle;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.types.PlaneParticleEffect;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class DirectionalParticle extends AnimatedRotationalParticle {
    /**
     * Kept so the tick can pick a sprite from field_3866 and field_3847 again each tick.
     */
    private final class_4002 spriteProvider;
    /**
     * Peak movement speed. It comes from the constructor's scale argument and has nothing to do
     * with drawn size.
     */
    private final float scaleSpeed;

    public DirectionalParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        // The parent always gets 0.1f as its scale, because the caller's scale is used only as
        // speed.
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, 0.1f, isStatic, gravityStrength, spriteProvider, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        this.scaleSpeed = scale;
        this.setColor(color);
        this.setTargetColor(targetColor);

        this.setSpriteForAge(spriteProvider);

        // Sets the lifetime that the tick divides by to get progress.
        this.field_3847 = maxAge;

        // Offsets the 0.1 base scale by 0.05 times the difference of two method_43057 results.
        this.scale += (field_3840.method_43057() - field_3840.method_43057()) * 0.05f;
        this.spriteProvider = spriteProvider;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // The sprite is only reselected while field_3843 is false.
        if (!this.field_3843) {
            this.setSprite(spriteProvider.method_18138(this.field_3866, this.field_3847));
        }

        // Speed eases out quadratically over the particle's lifetime
        float progress = (float) this.field_3866 / this.field_3847;
        // For example, progress 0.5 gives a factor of 0.75, so a scaleSpeed of 2 moves at 1.5.
        // Once field_3866 reaches field_3847, speed drops to 0.
        float factor = 1.0f - (float) Math.pow(progress, 2);
        double speed = this.scaleSpeed * factor;

        // The rotation angles are used directly as the movement vector
        class_243 dir = new class_243(getRotationPitch(), getRotationYaw(), getRotationRoll());
        // Velocity is overwritten rather than added to, so each tick it depends only on rotation
        // and progress.
        this.field_3852 = dir.field_1352 * (float) speed;
        this.field_3869 = dir.field_1351 * (float) speed;
        this.field_3850 = dir.field_1350 * (float) speed;
        // Position moves after super.method_3070() has run, on top of any movement the parent made
        // this tick.
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;
    }

    /**
     * Builds DirectionalParticle instances that all share one sprite provider.
     */
    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> implements class_707<T> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(T planeParticleEffect, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            float yaw = planeParticleEffect != null ? planeParticleEffect.getYaw() : 0;
            float pitch = planeParticleEffect != null ? planeParticleEffect.getPitch() : 0;
            float roll = planeParticleEffect != null ? planeParticleEffect.getRoll() : 0;
            float scale = planeParticleEffect != null ? planeParticleEffect.getScale() : 1.0f;
            // A null effect makes the particle static, with defaults of 20 ticks, white colour and
            // target entity -1.
            boolean isStatic = planeParticleEffect == null || planeParticleEffect.isStatic();
            float gravityStrength = planeParticleEffect != null ? planeParticleEffect.getGravityStrength() : 0;
            int maxAge = planeParticleEffect != null ? planeParticleEffect.getMaxAge() : 20;
            int color = planeParticleEffect != null ? planeParticleEffect.getColor() : 0xFFFFFF;
            int targetColor = planeParticleEffect != null ? planeParticleEffect.getTargetColor() : 0xFFFFFF;
            boolean repeat = planeParticleEffect != null && planeParticleEffect.isRepeat();
            // The stored ordinal indexes RenderType.values(). An ordinal outside that array throws
            // ArrayIndexOutOfBoundsException.
            RotationalParticle.RenderType renderType = RotationalParticle.RenderType.values()[(planeParticleEffect != null ? planeParticleEffect.getRenderTypeOrdinal() : 0)];
            int delayTicks = planeParticleEffect != null ? planeParticleEffect.getDelayTicks() : 0;
            String behaviorIdentifier = planeParticleEffect != null ? planeParticleEffect.getBehaviorIdentifier() : "";
            int targetEntityIdentifier = planeParticleEffect != null ? planeParticleEffect.getTargetEntityIdentifier() : -1;
            class_2960 shaderIdentifier = planeParticleEffect != null ? planeParticleEffect.getShaderIdentifier() : class_2960.method_60655("minecraft", "particles/default");

            // The effect's scale goes into the scale slot, which the constructor treats as speed.
            return new DirectionalParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, yaw, pitch, roll, scale, isStatic, gravityStrength, spriteProvider, maxAge, color, targetColor, repeat, renderType, delayTicks, behaviorIdentifier, targetEntityIdentifier, shaderIdentifier);
        }
    }
}
