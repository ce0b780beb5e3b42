/*
 * A sprite effect that plays seven ray textures in reverse order and has no GeckoLib animation or
 * tick logic of its own. The constructors only pass scale, color, tick count, repetition count and
 * move points to the base class. init sets a 7-tick life, one repetition and a reversed
 * seven-frame array.
 */
package net.zaldadex.entity.custom.vfx.ray_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class RayAbsorbLines32VFX extends VFXEntity {

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor) {
        super(entityType, world, vfxScale, vfxColor);
    }

    /**
     * pointsToMove and movePointsSpeed are passed through unchanged.
     */
    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, class_243 pointsToMove, float movePointsSpeed) {
        super(entityType, world, vfxScale, vfxColor, pointsToMove, movePointsSpeed);
    }

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition);
    }

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition, class_243 pointsToMove, float movePointsSpeed) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition, pointsToMove, movePointsSpeed);
    }

    protected void init() {
        this.setTicks(7);

        // The frame count matches the seven ticks set above.
        int totalFrames = 7;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // Frames in reverse order so the rays move inward
            this.frames[totalFrames - i - 1] = class_2960.method_60655("projectjjk", "textures/entity/other/d/ray" + (i + 1) + ".png");
        }
        // A single repetition, so the sequence is not restarted after its seven frames.
        this.setNumberOfRepetition(1);
    }

    /**
     * Left empty, so nothing extra happens at this hook.
     */
    @Override
    protected void method_49776(boolean isDead, float lifePercentage) {

    }

    /**
     * No controllers are registered; only the frame textures change the effect's look.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
