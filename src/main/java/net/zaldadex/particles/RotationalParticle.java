package net.zaldadex.particles;

import net.zaldadex.particles.behaviors.SpecterParticleBehavior;
import net.zaldadex.particles.behaviors.SpecterParticleBehaviorRegistry;
import net.zaldadex.render.SpecterParticleSheets;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3999;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;

/**
 * A particle with its own orientation (yaw, pitch, roll in degrees), an absolute size, a colour
 * that blends from color to targetColor over its life, an optional start delay and an optional
 * behaviour that runs every tick.
 */
public abstract class RotationalParticle extends class_703 {
    /**
     * How the quad faces: BILLBOARD faces the camera, FREE uses the particle's own rotation,
     * HORIZONTAL_BILLBOARD lies flat and turns only with the camera yaw. Server code reads the
     * ordinals, so this enum must stay free of client types; BILLBOARD (0) is the default.
     */
    public enum RenderType { BILLBOARD, FREE, HORIZONTAL_BILLBOARD }

    protected float scale;
    protected float rotationYaw, rotationPitch, rotationRoll;
    protected final boolean isStatic;
    protected final float gravityStrength;
    protected final RenderType renderType;
    protected int delayTicks;
    protected final class_2960 shaderIdentifier;
    protected int color = 0xFFFFFF, targetColor = 0xFFFFFF;
    @Nullable protected final SpecterParticleBehavior behavior;

    protected RotationalParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float size, boolean isStatic, float gravityStrength, RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z);
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
        this.setRotation(rotationYaw, rotationPitch, rotationRoll);
        this.scale = size;
        this.isStatic = isStatic;
        this.gravityStrength = gravityStrength;
        this.renderType = renderType;
        this.delayTicks = delayTicks;
        this.shaderIdentifier = shaderIdentifier;
        this.behavior = SpecterParticleBehaviorRegistry.get(behaviorIdentifier);
        if (this.behavior != null) {
            class_1297 target = targetEntityID >= 0 ? world.method_8469(targetEntityID) : null;
            this.behavior.init(this, target);
        }
    }

    /**
     * One tick: wait out the delay (not ageing), age and die at maxAge, let the subclass adjust,
     * fall and move unless static, blend the colour, then run the behaviour.
     */
    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.delayTicks > 0) {
            this.delayTicks--;
            return;
        }
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }
        this.update();
        if (!this.isStatic) {
            this.field_3869 -= 0.04 * this.gravityStrength;
            this.field_3874 += this.field_3852;
            this.field_3854 += this.field_3869;
            this.field_3871 += this.field_3850;
        }
        this.applyColor();
        if (this.behavior != null) this.behavior.onTick(this);
    }

    /**
     * Per-tick hook for subclasses, run on live ticks before the particle moves.
     */
    protected void update() {
    }

    private void applyColor() {
        float t = this.field_3847 > 0 ? Math.min(1.0f, (float) this.field_3866 / this.field_3847) : 0.0f;
        this.field_3861 = channel(16, t);
        this.field_3842 = channel(8, t);
        this.field_3859 = channel(0, t);
    }

    private float channel(int shift, float t) {
        int from = this.color >> shift & 0xFF, to = this.targetColor >> shift & 0xFF;
        return (from + (to - from) * t) / 255.0f;
    }

    public void setColor(int rgb) {
        this.color = rgb;
        this.applyColor();
    }

    public void setTargetColor(int rgb) {
        this.targetColor = rgb;
        this.applyColor();
    }

    /**
     * Sets the size outright (behaviours pass absolute sizes), unlike vanilla's multiplying scale.
     */
    @Override
    public class_703 method_3087(float size) {
        this.scale = size;
        return this;
    }

    public float getSize(float tickDelta) {
        return this.scale;
    }

    public void setRotation(float yaw, float pitch, float roll) {
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.rotationRoll = roll;
    }

    public float getRotationYaw() { return this.rotationYaw; }
    public float getRotationPitch() { return this.rotationPitch; }
    public float getRotationRoll() { return this.rotationRoll; }

    public int getAge() {
        return this.field_3866;
    }

    public class_243 getPos() {
        return new class_243(this.field_3874, this.field_3854, this.field_3871);
    }

    /**
     * The sheet registered for the shader id, or the vanilla translucent sheet when there is none.
     */
    @Override
    public class_3999 method_18122() {
        class_3999 sheet = SpecterParticleSheets.getSheet(this.shaderIdentifier);
        return sheet != null ? sheet : class_3999.field_17829;
    }

    @Override
    public int method_3068(float tint) {
        return 15728880;
    }
}
