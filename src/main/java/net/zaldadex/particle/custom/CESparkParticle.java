/*
 * Particle that holds its spawn position, updates its sprite from the stored provider on each
 * tick, and removes itself once its counter passes field_3847. The Factory is built with the
 * provider and creates one particle per spawn call, forwarding the position and velocityX.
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

public class CESparkParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected CESparkParticle(class_638 clientWorld, double x, double y, double z,
                            double velocityX,  class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        // A lifetime of 6 and a size of 1.0; method_18142 sets an initial sprite before any tick
        // runs.
        this.field_3847 = 6;
        this.field_17867 = 1.0f;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // Previous coordinates are set to the current ones each tick, with nothing moving them, so
        // the particle stays fixed in place.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // With field_3847 at 6, the counter reads 0 to 5 on calls one to six, each updating the
        // sprite; on call seven it reads 6 and method_3085 runs instead.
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
        // The same constant is returned for every tint value.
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
            // velocityY and velocityZ are not passed to the constructor.
            return new CESparkParticle(clientWorld, x,y,z, velocityX, spriteProvider);
        }
    }
}
