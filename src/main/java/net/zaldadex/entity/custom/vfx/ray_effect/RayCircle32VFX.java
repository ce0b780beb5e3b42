/*
 * A sprite effect that runs seven circle-ray textures in forward order and has no GeckoLib
 * animation or tick logic of its own. Its constructors hand scale, color, tick count, repetition
 * count and move points straight to the base class. init fixes a 7-tick life, one repetition and
 * the seven frames.
 */
package net.zaldadex.entity.custom.vfx.ray_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class RayCircle32VFX extends VFXEntity {

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor) {
        super(entityType, world, vfxScale, vfxColor);
    }

    /**
     * The move points and their speed are forwarded without change.
     */
    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, class_243 pointsToMove, float movePointsSpeed) {
        super(entityType, world, vfxScale, vfxColor, pointsToMove, movePointsSpeed);
    }

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition);
    }

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition, class_243 pointsToMove, float movePointsSpeed) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition, pointsToMove, movePointsSpeed);
    }

    protected void init() {
        this.setTicks(7);

        // Seven frames to match the seven ticks set above.
        int totalFrames = 7;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // Index i holds circleray(i + 1), so frame 0 is circleray1 and frame 6 is circleray7.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/other/d/circleray" + (i + 1) + ".png");
        }
        // Played through one time only.
        this.setNumberOfRepetition(1);
    }

    /**
     * Empty override, so this hook does nothing for this effect.
     */
    @Override
    protected void method_49776(boolean isDead, float lifePercentage) {

    }

    /**
     * No controllers are registered; the textures alone carry the effect.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
