/*
 * Defines a vortex effect entity built on VFXEntity. It has five constructor overloads, including
 * the variants that take a movePoint and movePointSpeed, and each one forwards to the matching
 * VFXEntity constructor. init() supplies six frame textures, a tick value of 10 and one
 * repetition, and the two remaining overrides are empty.
 */
package net.zaldadex.entity.custom.vfx.vortex_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class Vortex64VFX extends VFXEntity {
    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // The tick value is 10 while only six frames are loaded, so the two numbers are set
        // independently and do not have to be equal.
        setTicks(10);

        int totalFrames = 6;
        frames = new class_2960[totalFrames];
        // Paths run from vortexalpha1.png at index 0 to vortexalpha6.png at index 5.
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/vortex/vortexalpha" + (i + 1) +".png");
        }

        setNumberOfRepetition(1);
    }

    @Override protected void method_49776(boolean shouldLerp, float lerpProgress) {}
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
}
