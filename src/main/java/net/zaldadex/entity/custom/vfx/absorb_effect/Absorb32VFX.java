/*
 * Defines a four-frame sprite effect on top of VFXEntity. Both constructors pass their arguments
 * straight to the superclass. init builds the frame textures from the projectjjk namespace under
 * textures/entity/other/f and passes 4 to setTicks and 1 to setNumberOfRepetition.
 */
package net.zaldadex.entity.custom.vfx.absorb_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class Absorb32VFX extends VFXEntity {

    public Absorb32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);

    }

    public Absorb32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }


    @Override
    protected void init() {
        setTicks(4);
        int totalFrames = 4;
        this.frames = new class_2960[totalFrames];
        // Paths are numbered from 1 and the array from 0, so frames[0] is absorb1.png and
        // frames[3] is absorb4.png; totalFrames sizes both, keeping i in range.
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/other/f/absorb" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }


    /**
     * The empty body means this hook does nothing for this effect, whatever arguments it gets.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float tickDelta) {

    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
