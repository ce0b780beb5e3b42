/*
 * Draws BloodChakramEntity through GeckoLib with BloodChakramModel, adding its own scale, aim and
 * spin to poseStack before the GeckoLib draw. method_3936 reads getRot and getCustomScale from the
 * entity on every call, while method_24087 returns one constant for every entity and position.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BloodChakramRenderer extends GeoEntityRenderer<BloodChakramEntity> {
    public BloodChakramRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BloodChakramModel());
    }

    @Override
    public class_2960 getTextureLocation(BloodChakramEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/blood_chakram.png");
    }

    @Override
    protected int method_24087(BloodChakramEntity entity, class_2338 pos) {
        // Fixed 15 whatever the entity or block position.
        return 15;
    }

    @Override
    public void method_3936(BloodChakramEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;

        poseStack.method_22903();

        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);

        // The sign of yaw picks the axis constant and Math.abs gives the angle: yaw 45 turns 45
        // degrees on field_40715, yaw -30 turns 30 on field_40716, and yaw 0 takes the else branch
        // with a zero turn. Pitch below follows the same rule with field_40713 and field_40714.
        if (yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));

        if (pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));

        float ageTicks = entity.field_6012 + partialTick;
        // Math.sin keeps the angle between -360 and 360 degrees, repeating about every 12.6 ticks
        // (2π / 0.5); at ageTicks 3.14 the input is near 1.57, giving close to 360.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees((float)(Math.sin(ageTicks * 0.5f) * 360)));
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
