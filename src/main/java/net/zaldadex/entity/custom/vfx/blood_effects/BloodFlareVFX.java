/*
 * Defines a three-frame sprite effect on VFXEntity that uses blood_flare textures. Its five
 * constructors forward, unchanged, every combination the superclass accepts: an optional scale and
 * color, a move point with speed, and explicit ticksPerLoop and numberOfRepetition. init also
 * calls setTicks(500) and setNumberOfRepetition(200). Which values win depends on when VFXEntity
 * runs init relative to storing the constructor arguments.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class BloodFlareVFX extends VFXEntity {

    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    /**
     * This class never reads movePoint or movePointSpeed; only VFXEntity uses them.
     */
    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    /**
     * init passes its own values through setTicks and setNumberOfRepetition, so check the
     * superclass call order before relying on these two arguments.
     */
    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition) {
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition);
    }

    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        setTicks(500);
        int totalFrames = 3;
        this.frames = new class_2960[totalFrames];
        // The loop produces blood_flare1.png, blood_flare2.png and blood_flare3.png for indices 0,
        // 1 and 2.
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/blood/blood_flare" + (i + 1) + ".png");
        }
        setNumberOfRepetition(200);
    }

    /**
     * The empty override makes this hook a no-op for this effect.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float tickDelta) {

    }

    /**
     * Registering no GeckoLib controllers means no GeckoLib animation runs for this entity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {


    }
}
