/*
 * Defines a sprite-style effect entity on top of VFXEntity. Its five constructors pass their
 * arguments unchanged to the matching VFXEntity constructors. init fills the inherited frames
 * array with 12 texture identifiers, ce_1.png through ce_12.png, and sets ticks and the repetition
 * count to 100 each. The hook method_49776 and GeckoLib controller registration are overridden
 * with empty bodies.
 */
package net.zaldadex.entity.custom.vfx.cursed_energy_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class CursedEnergyVFX extends VFXEntity {

    /**
     * Like each constructor here, this one adds no logic, so any check on its arguments is
     * whatever the VFXEntity constructor with the same parameter list does.
     */
    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // The tick count of 100 is set independently of the 12 frames loaded below; nothing here
        // ties the two numbers together.
        setTicks(100);
        int totalFrames = 12;

        this.frames = new class_2960[totalFrames];

        for (int i = 0; i < totalFrames; i++) {
            // Files are numbered from 1 while the array starts at 0, so i = 0 loads ce_1.png and i
            // = 11 loads ce_12.png. Adding a frame needs both a larger totalFrames and a matching
            // ce_13.png.
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/other/e/ce_" + (i + 1) + ".png");
        }
        setNumberOfRepetition(100);
    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {}

}
