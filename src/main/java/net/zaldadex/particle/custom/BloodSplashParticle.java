/*
 * Particle that shows a sprite sequence in place for a fixed number of ticks and then removes
 * itself. The constructor fixes its lifetime and size and sets the first sprite, each tick
 * re-picks the sprite from the stored provider, and the nested Factory builds instances from the
 * provider it was registered with.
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

public class BloodSplashParticle extends class_4003 {
    private final class_4002 spriteProvider;

    protected BloodSplashParticle(class_638 clientWorld, double x, double y, double z,
                            double velocityX, class_4002 spriteProvider, Vector3f color) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // field_3847 of 9 sets the tick count before removal, and field_17867 of 0.2 makes this
        // particle small. method_18142 sets the sprite before the first tick.
        this.field_3847 = 9;
        this.field_17867 = 0.2f;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // Previous coordinates are set equal to the current ones, with no velocity applied, so the
        // particle does not move.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // With field_3847 at 9, the counter reads 0 to 8 on the first nine calls, each of which
        // updates the sprite; on the tenth call it reads 9, and method_3085 removes the particle.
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
        // The same constant is returned whatever tint is passed in.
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
            // The factory always builds a Vector3f of (1, 1, 1) for the color argument and passes
            // only velocityX of the three velocities.
            float r = 1.0f;
            float g = 1.0f;
            float b = 1.0f;
            return new BloodSplashParticle(clientWorld, x,y,z, velocityX, spriteProvider, new Vector3f(r,g,b));
        }
    }
}
