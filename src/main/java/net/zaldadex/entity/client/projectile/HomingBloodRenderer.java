/*
 * Draws HomingBloodEntity through GeckoLib with HomingBloodModel using BloodRenderer's steps:
 * scale from getCustomScale, yaw and pitch turns from getRot, and two slow age rotations that stop
 * once isShooting is true. Its texture, and so its render type, is empty.png rather than
 * blood.png.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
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

public class HomingBloodRenderer extends GeoEntityRenderer<HomingBloodEntity> {
    public HomingBloodRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new HomingBloodModel());
    }

    @Override
    public class_2960 getTextureLocation(HomingBloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/empty.png");
    }

    @Override
    protected int method_24087(HomingBloodEntity entity, class_2338 pos) {
        // Returns 15 whatever the entity or position.
        return 15;
    }

    @Override
    public void method_3936(HomingBloodEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;

        poseStack.method_22903();

        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);

        // Math.abs makes the angle positive and the sign picks the constant: yaw 90 is 90 degrees
        // on field_40715, yaw -90 is 90 on field_40716, and yaw 0 adds a zero turn; pitch below
        // mirrors this with field_40713 and field_40714.
        if (yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));

        if (pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));

        float ageTicks = entity.field_6012 + partialTick;

        // While not shooting, both turns share ageTicks * 0.01 as input, scaled by 180; at
        // ageTicks 50 the input is 0.5.
        if (!entity.isShooting()) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageTicks * 0.01f) * 180));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageTicks * 0.01f) * 180));
        }

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(HomingBloodEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // Built from getTextureLocation, so the texture argument has no effect.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
