/*
 * Draws the purple projectile through Geckolib, scaling the whole model evenly by the entity's own
 * scale value and lighting it at block light 15 wherever it is.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LimitlessPurpleRenderer extends GeoEntityRenderer<LimitlessPurpleEntity> {
    public LimitlessPurpleRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new LimitlessPurpleModel());
    }

    @Override
    public class_2960 getTextureLocation(LimitlessPurpleEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/limitless_purple.png");
    }

    /**
     * blockPos is ignored, so even in a dark place the block light used is 15, the highest level.
     */
    @Override
    protected int method_24087(LimitlessPurpleEntity entity, class_2338 blockPos) {
        return 15; // Full brightness
    }

    @Override
    public void method_3936(LimitlessPurpleEntity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The push here and the pop after drawing keep the scale on this entity's vertices only,
        // so it does not carry over to whatever the caller draws next with the same stack.
        poseStack.method_22903();

        // Apply scale based on entity size
        float scale = entity.getScale();
        poseStack.method_22905(scale, scale, scale);

        // Render the model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(LimitlessPurpleEntity animatable, class_2960 texture,
                                     class_4597 bufferSource, float partialTick) {
        // The texture argument is ignored and the render type is built from getTextureLocation, so
        // a texture change belongs in that method.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
