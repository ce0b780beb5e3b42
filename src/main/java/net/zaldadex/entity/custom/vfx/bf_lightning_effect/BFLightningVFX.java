/*
 * Defines a four-frame sprite effect on VFXEntity, drawn from the black_flash_lightning texture
 * folder. The two constructors forward the entity type and world, plus an optional scale and
 * color, to the superclass unchanged. init fills the frames array and then passes 5 to setTicks
 * and 1 to setNumberOfRepetition.
 */
package net.zaldadex.entity.custom.vfx.bf_lightning_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class BFLightningVFX extends VFXEntity {
    public BFLightningVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);

    }

    public BFLightningVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    @Override
    protected void init() {
        setTicks(5);
        int totalFrames = 4;
        this.frames = new class_2960[totalFrames];
        // Because of the i + 1 offset, the loop yields bf_lightning1.png through bf_lightning4.png
        // at indices 0 to 3.
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/black_flash_lightning/bf_lightning" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }

    /**
     * The override is left empty, so this hook has no effect here.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float tickDelta) {

    }

    /**
     * No GeckoLib controllers are added, so GeckoLib drives no animation for this entity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
