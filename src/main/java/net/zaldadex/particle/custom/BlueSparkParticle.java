/*
 * Particle that stays at its spawn point, steps through sprites from its provider each tick, and
 * removes itself after its counter passes field_3847. The nested Factory keeps the provider passed
 * to it and forwards the position plus velocityX for each spawn.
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

public class BlueSparkParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected BlueSparkParticle(class_638 clientWorld, double x, double y, double z,
                            double velocityX,  class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // A lifetime of 6 ticks and a size of 0.5; the first sprite is set here so the particle
        // has one before it first ticks.
        this.field_3847 = 6;
        this.field_17867 = 0.5f;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // Previous coordinates are copied from the current ones with no motion added, keeping the
        // particle still.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The counter is post-incremented against 6, so calls one to six (counter 0 to 5) update
        // the sprite, and the seventh call (counter 6) calls method_3085.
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
        // Returns this constant regardless of the tint argument.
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
            // Only velocityX of the three velocities is forwarded.
            return new BlueSparkParticle(clientWorld, x,y,z, velocityX, spriteProvider);
        }
    }
}
