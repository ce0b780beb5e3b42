/*
 * A sprite effect that uses the same ray1 to ray7 textures as the absorbing variant, but in
 * forward order, so the rays run the opposite way. The constructors only forward scale, color,
 * ticks, repetitions and move points to the base class. init sets a 7-tick life, one repetition
 * and the frame array, and there is no animation controller or tick logic.
 */
package net.zaldadex.entity.custom.vfx.ray_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class RayRepelLines32VFX extends VFXEntity {

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor) {
        super(entityType, world, vfxScale, vfxColor);
    }

    /**
     * Move points and move speed are forwarded unchanged.
     */
    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, class_243 pointsToMove, float movePointsSpeed) {
        super(entityType, world, vfxScale, vfxColor, pointsToMove, movePointsSpeed);
    }

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition);
    }

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition, class_243 pointsToMove, float movePointsSpeed) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition, pointsToMove, movePointsSpeed);
    }

    protected void init() {
        this.setTicks(7);

        // One frame per tick of the 7-tick life set above.
        int totalFrames = 7;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // Forward order: index 0 holds ray1 and index 6 holds ray7, the reverse of the
            // absorbing variant.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/other/d/ray" + (i + 1) + ".png");
        }
        // The sequence runs once.
        this.setNumberOfRepetition(1);
    }

    /**
     * Empty, so nothing happens at this hook.
     */
    @Override
    protected void method_49776(boolean isDead, float lifePercentage) {

    }

    /**
     * Nothing is registered here, so no GeckoLib animation runs.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
