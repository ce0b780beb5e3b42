/*
 * Draws BlueEntity through GeckoLib with BlueModel, scaling by getCustomScale and adding two
 * age-driven rotations to poseStack before the GeckoLib draw. Unlike the blood renderers it reads
 * no getRot angles, so only the scale and the age-based turns enter these transforms; entityYaw is
 * still passed through to super unchanged.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlueRenderer extends GeoEntityRenderer<BlueEntity> {
    public BlueRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BlueModel());
    }

    @Override
    public class_2960 getTextureLocation(BlueEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/blue.png");
    }

    @Override
    protected int method_24087(BlueEntity entity, class_2338 pos) {
        // Constant 15 for every entity and position.
        return 15;
    }

    @Override
    public void method_3936(BlueEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();

        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);

        float ageTicks = entity.field_6012 + partialTick;
        // Input is ageTicks * 0.3, thirty times the blood renderers' 0.01, so 10 ticks move it by
        // 3.0; both results are scaled by 180 into degrees and applied on field_40716 first, then
        // field_40714.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageTicks * 0.3f) * 180));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageTicks * 0.3f) * 180));

        // Render the model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(BlueEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
