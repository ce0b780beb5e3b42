/*
 * Sets up a second strike effect entity on VFXEntity. Its five constructors delegate unchanged to
 * the matching base constructors. init loads five textures, a64_1.png to a64_5.png, sets ticks to
 * 7 and the repetition count to 1. Both the GeckoLib registration and method_49776 are empty.
 */
package net.zaldadex.entity.custom.vfx.flash_strike_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class FlashStrike64VFX2 extends VFXEntity {

    /**
     * The constructors carry no logic of their own; argument handling and defaults belong to the
     * VFXEntity constructor they call.
     */
    public FlashStrike64VFX2(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public FlashStrike64VFX2(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public FlashStrike64VFX2(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public FlashStrike64VFX2(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public FlashStrike64VFX2(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // The tick count of 7 exceeds the 5 frames loaded below, so the two values cannot be
        // assumed equal when editing either one.
        setTicks(7);
        int totalFrames = 5;

        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // The i + 1 offset makes names 1-based: i = 0 gives a64_1.png and i = 4 gives
            // a64_5.png.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/other/a/a64_" + (i + 1) + ".png");
        }
        // One repetition is set as a constant, the same on every call to init.
        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {}

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

}
