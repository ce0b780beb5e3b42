package net.zaldadex.particles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.particles.types.PlaneParticleEffect;
import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A RotationalParticle that shows frames of a sprite set: once over its life, or looping when
 * repeat is set.
 */
public abstract class AnimatedRotationalParticle extends RotationalParticle {
    /**
     * Ticks per loop of a repeating animation (the sprite set does not expose its frame count).
     */
    private static final int REPEAT_PERIOD = 20;

    protected final class_4002 spriteProvider;
    protected final boolean repeat;
    @Nullable protected class_1058 sprite;

    public AnimatedRotationalParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float size, boolean isStatic, float gravityStrength, class_4002 spriteProvider, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, rotationYaw, rotationPitch, rotationRoll, size, isStatic, gravityStrength, renderType, delayTicks, behaviorIdentifier, targetEntityID, shaderIdentifier);
        this.spriteProvider = spriteProvider;
        this.repeat = repeat;
    }

    /**
     * Sets what the effect's maxAge and colours ask for and picks the first frame; the subclasses
     * call it right after super, as DirectionalParticle does by hand.
     */
    protected void setLife(int maxAge, int color, int targetColor) {
        this.field_3847 = maxAge;
        this.setColor(color);
        this.setTargetColor(targetColor);
        this.setSpriteForAge(this.spriteProvider);
    }

    public void setSpriteForAge(class_4002 provider) {
        if (this.repeat) {
            this.setSprite(provider.method_18138(this.field_3866 % REPEAT_PERIOD, REPEAT_PERIOD));
        } else {
            this.setSprite(provider.method_18138(this.field_3866, this.field_3847));
        }
    }

    public void setSprite(class_1058 sprite) {
        this.sprite = sprite;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        if (!this.field_3843) this.setSpriteForAge(this.spriteProvider);
    }

    /**
     * Draws the particle once its delay is over, at its place relative to the camera, turned as its
     * render type says: to the camera, by its own rotation, or lying flat under the camera's yaw.
     */
    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        if (this.delayTicks > 0) return;
        class_243 cameraPos = camera.method_19326();
        Vector3f pos = new Vector3f((float) (this.field_3858 + (this.field_3874 - this.field_3858) * tickDelta - cameraPos.method_10216()),
                (float) (this.field_3838 + (this.field_3854 - this.field_3838) * tickDelta - cameraPos.method_10214()),
                (float) (this.field_3856 + (this.field_3871 - this.field_3856) * tickDelta - cameraPos.method_10215()));
        float degrees = (float) Math.PI / 180.0f;
        Quaternionf rotation = switch (this.renderType) {
            case BILLBOARD -> new Quaternionf(camera.method_23767());
            case FREE -> new Quaternionf().rotationYXZ(-this.rotationYaw * degrees, this.rotationPitch * degrees, this.rotationRoll * degrees);
            case HORIZONTAL_BILLBOARD -> new Quaternionf().rotationY(-camera.method_19330() * degrees).rotateX(-90.0f * degrees);
        };
        this.buildQuads(vertexConsumer, pos, rotation, this.method_3068(tickDelta));
    }

    /**
     * The particle's shape: a single quad here; subclasses draw theirs with quad.
     */
    protected void buildQuads(class_4588 vertexConsumer, Vector3f pos, Quaternionf rotation, int light) {
        this.quad(vertexConsumer, pos, rotation, 0.0f, 0.0f, light);
    }

    /**
     * A square of the particle's size each way from its middle, showing the sprite. It is first
     * moved up by offsetY and out along its normal by offsetZ (both in sizes), then turned by
     * rotation.
     */
    protected void quad(class_4588 vertexConsumer, Vector3f pos, Quaternionf rotation, float offsetY, float offsetZ, int light) {
        float[][] corners = {{1, -1}, {1, 1}, {-1, 1}, {-1, -1}};
        float[][] uvs = {{this.sprite.method_4577(), this.sprite.method_4575()}, {this.sprite.method_4577(), this.sprite.method_4593()},
                {this.sprite.method_4594(), this.sprite.method_4593()}, {this.sprite.method_4594(), this.sprite.method_4575()}};
        for (int i = 0; i < 4; i++) {
            Vector3f corner = new Vector3f(corners[i][0], corners[i][1] + offsetY, offsetZ).rotate(rotation).mul(this.scale).add(pos);
            vertexConsumer.method_22912(corner.x, corner.y, corner.z).method_22913(uvs[i][0], uvs[i][1])
                    .method_22915(this.field_3861, this.field_3842, this.field_3859, this.field_3841).method_60803(light);
        }
    }

    /**
     * The constructor shape of the subclasses: the 20 values above with maxAge, color and
     * targetColor after the sprite set, in DirectionalParticle's order.
     */
    @FunctionalInterface
    public interface Constructor {
        AnimatedRotationalParticle create(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float rotationYaw, float rotationPitch, float rotationRoll, float scale, boolean isStatic, float gravityStrength, class_4002 spriteProvider, int maxAge, int color, int targetColor, boolean repeat, RotationalParticle.RenderType renderType, int delayTicks, String behaviorIdentifier, int targetEntityID, class_2960 shaderIdentifier);
    }

    /**
     * Builds a particle from an effect's 15 values, with DirectionalParticle.Factory's defaults when
     * there is no effect. Each subclass's Factory names its own constructor.
     */
    @Environment(EnvType.CLIENT)
    public static class Factory<T extends PlaneParticleEffect> implements class_707<T> {
        private final class_4002 spriteProvider;
        private final Constructor constructor;

        public Factory(class_4002 spriteProvider, Constructor constructor) {
            this.spriteProvider = spriteProvider;
            this.constructor = constructor;
        }

        @Override
        public class_703 method_3090(T effect, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            if (effect == null) {
                return constructor.create(clientWorld, x, y, z, velocityX, velocityY, velocityZ, 0, 0, 0, 1.0f, true, 0, spriteProvider, 20, 0xFFFFFF, 0xFFFFFF, false,
                        RotationalParticle.RenderType.BILLBOARD, 0, "", -1, class_2960.method_60655("minecraft", "particles/default"));
            }
            return constructor.create(clientWorld, x, y, z, velocityX, velocityY, velocityZ, effect.getYaw(), effect.getPitch(), effect.getRoll(), effect.getScale(),
                    effect.isStatic(), effect.getGravityStrength(), spriteProvider, effect.getMaxAge(), effect.getColor(), effect.getTargetColor(), effect.isRepeat(),
                    RotationalParticle.RenderType.values()[effect.getRenderTypeOrdinal()], effect.getDelayTicks(), effect.getBehaviorIdentifier(),
                    effect.getTargetEntityIdentifier(), effect.getShaderIdentifier());
        }
    }
}
