/*
 * Defines a one-shot flash effect entity on VFXEntity. Its five constructors forward their
 * arguments unchanged to the matching base constructors. init sets 9 ticks, loads 9 frames named
 * flashalpha1.png to flashalpha9.png, and sets one repetition. The controller registration and
 * method_49776 are overridden to do nothing.
 */
package net.zaldadex.entity.custom.vfx.flash_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class Flash32VFX extends VFXEntity {

    /**
     * Each constructor is a straight pass-through, so scale, color, tick, repetition and movement
     * arguments mean whatever VFXEntity makes of them.
     */
    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // The tick count and frame count are both 9 here, but they are set as separate literals,
        // so changing one does not change the other.
        setTicks(9);
        int totalFrames = 9;

        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // There is no separator before the number, so i = 0 gives flashalpha1.png and i = 8
            // gives flashalpha9.png. The path must stay within the characters an Identifier
            // accepts, or building it fails.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/flash/flashalpha" + (i + 1) + ".png");
        }
        // The fixed value of 1 is written on every call to init, whatever count a constructor was
        // given.
        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {}

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

}
