/*
 * Defines a spark effect entity on top of VFXEntity. The constructors only forward to VFXEntity,
 * and init() sets the model type, 6 ticks, one repetition and six frame textures; the other two
 * overrides are empty.
 */
package net.zaldadex.entity.custom.vfx.spark_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class SparkVFX extends VFXEntity {
    public SparkVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public SparkVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public SparkVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    @Override
    protected void init() {
        // Of the three effect classes here, only this one sets a model type in init().
        setModelType(MODEL_TYPE.PLANE32_FOURWAY);
        setTicks(6);

        int totalFrames = 6;
        frames = new class_2960[totalFrames];
        // With six frames the paths run from sparkalpha1.png at index 0 to sparkalpha6.png at
        // index 5.
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/spark/sparkalpha" + (i + 1) +".png");
        }

        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {

    }
}
