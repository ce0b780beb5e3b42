/*
 * Draws LimitlessBlueEntity through GeckoLib with LimitlessBlueModel, in the same way as
 * BlueRenderer except that the scale comes from the entity's getVFXScale. No getRot angles are
 * read, so only the scale and two age-driven rotations are added to poseStack before the GeckoLib
 * draw.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LimitlessBlueRenderer extends GeoEntityRenderer<LimitlessBlueEntity> {
    public LimitlessBlueRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new LimitlessBlueModel());
    }

    @Override
    public class_2960 getTextureLocation(LimitlessBlueEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/limitless_blue.png");
    }

    @Override
    protected int method_24087(LimitlessBlueEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(LimitlessBlueEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();

        poseStack.method_22905(entity.getVFXScale().x, entity.getVFXScale().y, entity.getVFXScale().z);

        float ageTicks = entity.field_6012 + partialTick;
        // The input ageTicks * 0.3 advances by 3.0 every 10 ticks; both results are multiplied by
        // 180 into degrees and applied on field_40716, then field_40714.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageTicks * 0.3f) * 180));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageTicks * 0.3f) * 180));

        // Render the model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(LimitlessBlueEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // The texture argument is ignored in favour of getTextureLocation.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
