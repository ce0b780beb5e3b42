/*
 * Particle that stays at its spawn point, refreshes its sprite from the provider each tick, and
 * removes itself after its counter passes field_3847. The nested Factory is built once with a
 * provider and creates a particle from each spawn request's position and velocityX.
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

public class PurpleSparkParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected PurpleSparkParticle(class_638 clientWorld, double x, double y, double z,
                            double velocityX,  class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // A lifetime of 6 and a size of 2, four times the blue spark's 0.5; method_18142 sets the
        // first sprite before any tick.
        this.field_3847 = 6;
        this.field_17867 = 2F;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // Copying the current coordinates into the previous ones, with no motion step, keeps the
        // particle stationary.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The counter is post-incremented against 6, so the first six calls (counter 0 to 5)
        // update the sprite and the seventh (counter 6) calls method_3085.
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
        // Returns a constant that does not depend on tint.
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
            // velocityY and velocityZ are received here but not forwarded.
            return new PurpleSparkParticle(clientWorld, x, y, z, velocityX, spriteProvider);
        }
    }
}
