/*
 * Draws the body part entity through GeckoLib with BodyPartModel at 1.5 times its size. The scale
 * sits between a push and a pop around the base class's render, so it does not leak into later
 * entities.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BodyPartRenderer extends GeoEntityRenderer<BodyPartEntity> {

    public BodyPartRenderer(class_5617.class_5618 context) {
        super(context, new BodyPartModel());
    }

    @Override
    public class_2960 getTextureLocation(BodyPartEntity animatable) {
        // Matches the path that BodyPartModel.getTextureResource returns.
        return class_2960.method_60655("projectjjk", "textures/entity/body_part.png");
    }

    @Override
    public void method_3936(BodyPartEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
