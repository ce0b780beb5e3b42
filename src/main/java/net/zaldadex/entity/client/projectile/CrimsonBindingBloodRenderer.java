/*
 * Draws CrimsonBindingBloodEntity through GeckoLib with CrimsonBindingBloodModel, following the
 * same steps as BloodRenderer: scale from getCustomScale, sign-selected yaw and pitch turns from
 * getRot, and, only while isShooting is false, two slow age-driven rotations. The render type
 * comes from this class's own texture path, and method_24087 gives a constant.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CrimsonBindingBloodRenderer extends GeoEntityRenderer<CrimsonBindingBloodEntity> {
    public CrimsonBindingBloodRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CrimsonBindingBloodModel());
    }

    @Override
    public class_2960 getTextureLocation(CrimsonBindingBloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/blood.png");
    }

    @Override
    protected int method_24087(CrimsonBindingBloodEntity entity, class_2338 pos) {
        // 15 for every entity and block position.
        return 15;
    }

    @Override
    public void method_3936(CrimsonBindingBloodEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;

        poseStack.method_22903();

        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);

        // Positive yaw 50 turns 50 degrees on field_40715; yaw -50 or 0 use field_40716 with the
        // absolute value, so the sign only picks the axis constant. Pitch below follows the same
        // rule.
        if (yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));

        if (pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));

        float ageTicks = entity.field_6012 + partialTick;

        // Skipped once isShooting is true; before that, the input ageTicks * 0.01 reaches only 2.0
        // after 200 ticks.
        if (!entity.isShooting()) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageTicks * 0.01f) * 180));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageTicks * 0.01f) * 180));
        }

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(CrimsonBindingBloodEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // Uses getTextureLocation rather than the texture argument.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
