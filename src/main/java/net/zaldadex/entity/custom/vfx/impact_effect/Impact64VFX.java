/*
 * Defines an impact effect entity on VFXEntity. Its five constructors pass everything through to
 * the matching base constructors. init loads six frames, impactalpha1.png to impactalpha6.png,
 * sets 10 ticks and a single repetition. method_49776 and the GeckoLib registration are overridden
 * with no-op bodies.
 */
package net.zaldadex.entity.custom.vfx.impact_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class Impact64VFX extends VFXEntity {

    /**
     * As with each constructor here, this only delegates, so validation and defaults for the
     * arguments rest with VFXEntity.
     */
    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // Ten ticks against six frames: the counts are separate literals, so keeping them in step
        // is up to whoever edits them.
        setTicks(10);
        int totalFrames = 6;

        this.frames = new class_2960[totalFrames];

        for (int i = 0; i < totalFrames; i++) {
            // With no separator, i = 0 gives impactalpha1.png and i = 5 gives impactalpha6.png.
            // The path must keep to valid Identifier characters.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/impact/impactalpha" + (i + 1) + ".png");
        }
        // A constant 1, written on each call to init.
        setNumberOfRepetition(1);
    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {}

}
