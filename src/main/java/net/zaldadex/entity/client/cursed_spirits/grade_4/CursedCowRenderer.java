/*
 * Draws the cursed cow entity through GeckoLib using CursedCowModel, a fixed texture in the
 * projectjjk namespace and a uniform 1.5 scale. The render override pushes the pose state, applies
 * the scale, lets the GeckoLib base class draw the model, then pops, so the enlargement affects
 * only this entity and nothing rendered after it.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_4;

import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedCowEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CursedCowRenderer extends GeoEntityRenderer<CursedCowEntity> {

    public CursedCowRenderer(class_5617.class_5618 context) {
        super(context, new CursedCowModel());
    }

    @Override
    public class_2960 getTextureLocation(CursedCowEntity animatable) {
        // The path is a constant, so every cursed cow looks the same whatever its state.
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade4/cursed_cow.png");
    }

    @Override
    public void method_3936(CursedCowEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();  // Save the current transformation state

        // Scale adjustments specifically for this model
        poseStack.method_22905(1.5f, 1.5f, 1.5f);

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);  // Render the model with the applied scales

        poseStack.method_22909();  // Restore the transformation state
    }
}
