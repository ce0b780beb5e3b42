/*
 * Particle that keeps still, re-picks its sprite from its provider each tick, and removes itself
 * after its counter passes field_3847. The nested Factory stores the provider and, for each spawn,
 * passes the position and velocityX to the constructor.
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

public class PurpleBoomParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected PurpleBoomParticle(class_638 clientWorld, double x, double y, double z,
                          double velocityX,  class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // A lifetime of 5 and a size of 1.5, the same values as the BF spark; method_18142 sets
        // the starting sprite.
        this.field_3847 = 5;
        this.field_17867 = 1.5f;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // Previous coordinates are matched to the current ones, and no velocity is added, so the
        // particle does not move.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // With field_3847 at 5, calls one to five (counter 0 to 4) re-pick the sprite, and the
        // sixth call (counter 5) reaches method_3085.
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
        // Returns the same constant no matter what tint is passed.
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
            // Only velocityX of the spawn velocities is forwarded.
            return new PurpleBoomParticle(clientWorld, x,y,z, velocityX, spriteProvider);
        }
    }
}
