/*
 * Defines a short slash impact effect on top of VFXEntity. Each constructor passes its arguments
 * straight to the matching VFXEntity constructor. The init() override supplies this effect's own
 * settings: a four-entry frames array of textures in the projectjjk namespace, a tick value of 4
 * and one repetition. The method_49776 and registerControllers overrides are empty, so this class
 * adds no behaviour through those hooks.
 */
package net.zaldadex.entity.custom.vfx.slash_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class ImpactSlash64VFX extends VFXEntity {
    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        setTicks(4);

        int totalFrames = 4;
        frames = new class_2960[totalFrames];
        // Frame paths are numbered from 1, so index 0 holds impact_slash1.png and index 3 holds
        // impact_slash4.png; changing totalFrames changes which numbered files are requested.
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/slash/impact_slash" + (i + 1) +".png");
        }

        setNumberOfRepetition(1);
    }

    @Override protected void method_49776(boolean shouldLerp, float lerpProgress) {}
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
}
