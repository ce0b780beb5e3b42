/*
 * Defines a twelve-frame sprite effect on VFXEntity whose textures live under
 * textures/entity/other/c. The two constructors forward the entity type and world, plus an
 * optional scale and color, unchanged. init fills the frames array and passes 600 to both setTicks
 * and setNumberOfRepetition.
 */
package net.zaldadex.entity.custom.vfx.ce_aura_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.animation.AnimatableManager;

public class CEAuraVFX extends VFXEntity {

    public CEAuraVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public CEAuraVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    @Override
    protected void init() {
        setTicks(600);
        int totalFrames = 12;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // Textures are numbered from 1, so frames[0] is c_1.png and frames[11] is c_12.png.
            frames[i] = class_2960.method_60655("projectjjk", "textures/entity/other/c/c_" + (i + 1) + ".png");
        }
        setNumberOfRepetition(600);
    }

    /**
     * No GeckoLib controllers are added, so GeckoLib animates nothing here.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    protected void method_49776(boolean shouldLerp, float tickDelta) {

    }
}
