/*
 * Defines a six-frame sprite effect on VFXEntity that uses blood_flash textures. The five
 * constructors hand their arguments to the matching superclass constructors untouched, covering
 * scale and color, a move point with speed, and explicit ticksPerLoop and numberOfRepetition. init
 * passes 5 to setTicks and 1 to setNumberOfRepetition, so what the constructor-supplied timing
 * does depends on when VFXEntity calls init.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class BloodFlashVFX extends VFXEntity {

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);

    }

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        // Only VFXEntity consumes movePoint and movePointSpeed; this subclass stores nothing of
        // its own.
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition) {
        // These timing arguments can meet the values init sets; the outcome follows the superclass
        // call order.
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition);
    }

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition, movePoint, movePointSpeed);
    }


    @Override
    protected void init() {
        setTicks(5);
        int totalFrames = 6;
        this.frames = new class_2960[totalFrames];
        // Indices 0 to 5 map to blood_flash1.png through blood_flash6.png because of the i + 1
        // offset.
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/blood/blood_flash" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }


    /**
     * The body is empty, so this hook does nothing for this effect.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float tickDelta) {

    }

    /**
     * No GeckoLib controllers are registered, so GeckoLib animates nothing on this entity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
