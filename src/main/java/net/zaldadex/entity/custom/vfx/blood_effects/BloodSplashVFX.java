/*
 * Defines a nine-frame sprite effect on VFXEntity that uses blood_splash textures. Of the blood
 * effects, it alone switches the model type to PLANE32_FOURWAY. Five constructors pass scale and
 * color, a move point with speed, and explicit ticksPerLoop and numberOfRepetition through to the
 * superclass unchanged. init then sets 5 ticks and 1 repetition, so the constructor timing values
 * interact with these according to when VFXEntity calls init.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class BloodSplashVFX extends VFXEntity {

    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);

    }

    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        // movePoint and movePointSpeed are passed on as-is; this class does not use them itself.
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }


    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition) {
        // init sets its own ticks and repetition too, so the superclass call order decides which
        // values apply.
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition);
    }

    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticksPerLoop, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticksPerLoop, numberOfRepetition, movePoint, movePointSpeed);
    }



    @Override
    protected void init() {
        // The model type is set at the start of init, before any frame setup; the other effects
        // never call setModelType.
        this.setModelType(MODEL_TYPE.PLANE32_FOURWAY);
        setTicks(5);
        int totalFrames = 9;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // Indices 0 to 8 become blood_splash1.png through blood_splash9.png through the i + 1
            // offset.
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/blood/blood_splash" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }

    /**
     * The empty body makes this hook do nothing here.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float tickDelta) {

    }

    /**
     * No GeckoLib controllers are registered, so this entity has no GeckoLib animation.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
