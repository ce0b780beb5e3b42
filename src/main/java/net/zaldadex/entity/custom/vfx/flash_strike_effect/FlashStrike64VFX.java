/*
 * Defines a short strike effect entity on VFXEntity. Five constructors hand their arguments
 * straight to the base constructors with matching parameters. init loads the four textures
 * b64_1.png to b64_4.png, sets 4 ticks and one repetition. Controller registration and
 * method_49776 are left empty.
 */
package net.zaldadex.entity.custom.vfx.flash_strike_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class FlashStrike64VFX extends VFXEntity {

    /**
     * Each constructor only delegates, so every argument, including movePoint and movePointSpeed
     * where present, is interpreted entirely by VFXEntity.
     */
    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // At 4 ticks and 4 frames, this is the shortest effect set up in these classes.
        setTicks(4);
        int totalFrames = 4;

        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // i runs from 0 to 3, producing b64_1.png through b64_4.png. A fifth texture would
            // need totalFrames raised to 5.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/other/b/b64_" + (i + 1) + ".png");
        }
        // The value 1 is a constant, so init writes the same count every time it is called.
        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {}

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

}
