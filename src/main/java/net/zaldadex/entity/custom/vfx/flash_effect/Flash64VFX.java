/*
 * Builds a flash effect entity on VFXEntity. Its five constructors forward their arguments to the
 * matching base constructors. init loads 7 frames, flash64alpha_1.png to flash64alpha_7.png, sets
 * 7 ticks and a single repetition. The GeckoLib registration and method_49776 are empty overrides.
 */
package net.zaldadex.entity.custom.vfx.flash_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class Flash64VFX extends VFXEntity {

    /**
     * No constructor here does anything but call the VFXEntity constructor with the same
     * parameters, so defaults come from the base class.
     */
    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // The 7 ticks match the 7 frames only because the two literals are equal; they are not
        // derived from each other.
        setTicks(7);
        int totalFrames = 7;

        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // The underscore is part of the name, so i = 0 gives flash64alpha_1.png and i = 6
            // gives flash64alpha_7.png under the projectjjk namespace.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/flash/flash64alpha_" + (i + 1) + ".png");
        }
        // One repetition is set here as a fixed value every time init runs.
        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {}

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

}
