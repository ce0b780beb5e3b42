/*
 * Tinted particle that stays in place, swells and then shrinks, fades its field_3841 each tick,
 * and removes itself after field_3847 ticks. The constructor applies the color both to the three
 * channel fields and through method_3084, and the Factory always supplies white (1, 1, 1).
 */
package net.zaldadex.particle.custom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.joml.Vector3f;

public class BloomParticle extends class_4003 {
    private final class_4002 spriteProvider;

    protected BloomParticle(class_638 clientWorld, double x, double y, double z,
                            double velocityX, class_4002 spriteProvider, Vector3f color) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // Starting values are a lifetime of 10 and a size of 0.4. The color's x, y and z are
        // written to field_3861, field_3842 and field_3859, and the same values are then passed to
        // method_3084.
        this.field_3847 = 10;
        this.field_17867 = 0.4f;

        this.field_3861 = color.x;
        this.field_3842 = color.y;
        this.field_3859 = color.z;
        method_3084(color.x, color.y, color.z);

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // grow during the first half of the lifetime, then shrink
        if (this.field_3866 < this.field_3847 / 2) {
            this.field_17867 *= 1.02f;
        } else {
            this.field_17867 *= 0.98f;
        }

        // field_3847 minus 20 is -10 here, so this holds for any non-negative counter. Over 11
        // calls, field_3841 ends at about 0.569 of its starting value, since 0.95 to the 11th is
        // about 0.569.
        if (this.field_3866 >= this.field_3847 - 20) {
            this.field_3841 *= 0.95f;
        }

        // The counter is post-incremented, so the eleventh call, at counter 10, is the one that
        // removes the particle.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        } else {
            method_18142(spriteProvider);
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17830;
    }

    @Override
    public int method_3068(float tint) {
        // A fixed constant, independent of tint.
        return 15728880;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {

        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z,
                                       double velocityX, double velocityY, double velocityZ) {
            // Every particle from this factory gets white as its color; velocityY and velocityZ
            // are not used.
            float r = 1.0f;
            float g = 1.0f;
            float b = 1.0f;
            return new BloomParticle(clientWorld, x,y,z, velocityX, spriteProvider, new Vector3f(r,g,b));
        }
    }
}
