/*
 * Short-lived particle that keeps its position, re-picks its sprite from the provider on each
 * tick, and removes itself once its counter passes field_3847. The nested Factory holds the
 * provider and, on each spawn request, forwards the position and velocityX to the constructor.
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

public class BFSparkParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected BFSparkParticle(class_638 clientWorld, double x, double y, double z,
                            double velocityX,  class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // field_3847 of 5 sets how many ticks pass before removal, and field_17867 of 1.5 sets the
        // size. method_18142 then picks a sprite so one is set before the first tick.
        this.field_3847 = 5;
        this.field_17867 = 1.5f;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // The current coordinates are copied into the previous ones, and no motion is added, so
        // the particle stays fixed between frames.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // This is a post-increment. With field_3847 at 5, the first five calls see the counter at
        // 0 through 4 and re-pick a sprite; the sixth call sees 5 and calls method_3085 instead.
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
        // Returns this constant for any tint argument.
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
            // Only velocityX reaches the constructor; velocityY and velocityZ are not passed on.
            return new BFSparkParticle(clientWorld, x,y,z, velocityX, spriteProvider);
        }
    }
}
