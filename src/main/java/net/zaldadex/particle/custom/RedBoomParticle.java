/*
 * Particle that holds its spawn position, re-picks its sprite from the stored provider each tick,
 * and removes itself after its counter passes field_3847. The Factory keeps the provider it was
 * given and builds one particle per spawn, forwarding the position and velocityX.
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

public class RedBoomParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected RedBoomParticle(class_638 clientWorld, double x, double y, double z,
                          double velocityX,  class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // A lifetime of 8, the longest of the boom and spark particles here, and a size of 1.0;
        // the first sprite is set before ticking starts.
        this.field_3847 = 8;
        this.field_17867 = 1.0f;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // Previous coordinates are set from the current ones with no movement, so the particle
        // does not drift.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // With field_3847 at 8, calls one to eight (counter 0 to 7) update the sprite, and the
        // ninth call (counter 8) runs method_3085.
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
        // The same constant is returned for any tint.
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
            // Only velocityX is passed along; the other two velocities are ignored.
            return new RedBoomParticle(clientWorld, x,y,z, velocityX, spriteProvider);
        }
    }
}
