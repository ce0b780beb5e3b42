/*
 * Client particle that plays its sprite frames in place at full brightness and then removes
 * itself. The factory builds one per spawn and hands each the shared sprite provider. The
 * constructor sets the first sprite, and each tick pins the previous position to the current one,
 * advances the age and reselects the sprite until the age reaches the limit.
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

/**
 * A stationary animated spark with field_3847 = 6 and scale 1.0.
 */
public class SparkParticle extends class_4003 {

    /**
     * Kept so each tick can pick the frame for the current age.
     */
    private final class_4002 spriteProvider;

    protected SparkParticle(class_638 clientWorld, double x, double y, double z,
                            double velocityX,  class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // Ages 0..5 show the frames and age 6 calls method_3085.
        this.field_3847 = 6;
        this.field_17867 = 1.0f;

        // A sprite exists before the first tick.
        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // No super call: the spark stays where it was spawned.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The comparison reads the age before the increment.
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
        // Full brightness whatever the light.
        return 15728880;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {

        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        /**
         * Each spawn gets its own particle at the spawn point, with the provider given at
         * registration. tick never moves it.
         */
        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z,
                                        double velocityX, double velocityY, double velocityZ) {
            return new SparkParticle(clientWorld, x, y, z, velocityX, spriteProvider);
        }
    }
}
