/*
 * Draws DummyEntity through GeckoLib using a new DummyModel, and enlarges it uniformly by 1.5
 * around the base render.
 */
package net.zaldadex.entity.client;

import net.zaldadex.entity.custom.DummyEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DummyRenderer extends GeoEntityRenderer<DummyEntity> {

    public DummyRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DummyModel());
    }

    /**
     * Returns the same texture path as DummyModel.getTextureResource; the two strings are only
     * kept equal by hand.
     */
    @Override
    public class_2960 getTextureLocation(DummyEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/entity_dummy.png");
    }
    @Override
    public void method_3936(DummyEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The push here and the pop after super keep the 1.5 factor from leaking into anything
        // drawn later from the same stack, so a 2-block-tall model draws 3 blocks tall.
        poseStack.method_22903();
        poseStack.method_22905(1.5F, 1.5F, 1.5F);

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
