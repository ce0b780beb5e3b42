/*
 * Draws BloodEntity through GeckoLib with BloodModel after scaling by getCustomScale and turning
 * poseStack by the entity's getRot angles. While the entity is not shooting, two slow age-driven
 * rotations are stacked on top; once isShooting reports true only the aim turns remain. The render
 * type is built from the renderer's own texture path.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodEntity;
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

public class BloodRenderer extends GeoEntityRenderer<BloodEntity> {
    public BloodRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BloodModel());
    }

    @Override
    public class_2960 getTextureLocation(BloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/blood.png");
    }

    @Override
    protected int method_24087(BloodEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(BloodEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;

        poseStack.method_22903();

        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);

        // Positive yaw turns Math.abs(yaw) on field_40715, zero or negative on field_40716, so yaw
        // -20 becomes 20 degrees on field_40716; pitch below does the same with field_40713 and
        // field_40714.
        if (yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));

        if (pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));

        float ageTicks = entity.field_6012 + partialTick;

        // Both calls take ageTicks * 0.01, so the input grows by only 1.0 every 100 ticks; each
        // result is scaled by 180 to give degrees.
        if (!entity.isShooting()) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageTicks * 0.01f) * 180));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageTicks * 0.01f) * 180));
        }

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(BloodEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // Ignores the texture argument and uses getTextureLocation, so the path there decides what
        // this render type uses.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
