/*
 * Defines a nine-frame sprite effect on VFXEntity that uses blood_spiral textures. Five
 * constructors forward every argument mix unchanged to the superclass: scale and color, a move
 * point with speed, and explicit ticksPerLoop and numberOfRepetition. init sets 5 ticks and 1
 * repetition through the superclass setters. The constructor timing arguments may therefore be
 * superseded, depending on when VFXEntity runs init.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class BloodSpiralVFX extends VFXEntity {

    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);

    }

    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        // This class never reads movePoint or movePointSpeed; they only reach VFXEntity.
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }


    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition) {
        // Whether these two values survive depends on init running before or after the superclass
        // stores them.
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition);
    }

    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition, movePoint, movePointSpeed);
    }



    @Override
    protected void init() {
        setTicks(5);
        int totalFrames = 9;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // The i + 1 offset gives blood_spiral1.png at index 0 and blood_spiral9.png at index
            // 8.
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/blood/blood_spiral" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }

    /**
     * The override is empty, so this hook is inert for this effect.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float tickDelta) {

    }

    /**
     * With no GeckoLib controllers registered, GeckoLib plays no animation on this entity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
