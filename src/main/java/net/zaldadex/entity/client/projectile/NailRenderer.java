/*
 * Draws the nail projectile with a per-axis scale from the entity and the orientation held in its
 * rotation vector. It keeps the world light passed in rather than fixing a level.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.NailEntity;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NailRenderer extends GeoEntityRenderer<NailEntity> {
    public NailRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new NailModel());
    }

    @Override
    public class_2960 getTextureLocation(NailEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/nail.png");
    }

    @Override
    public void method_3936(NailEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_243 scale = entity.getVFXScale();
        class_241 rot = entity.getRot();

        // The first component of the rotation vector is read as yaw and the second as pitch.
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;

        poseStack.method_22903();

        // The scale is pushed before the rotations. The model is therefore turned first and then
        // stretched along the unrotated axes; moving this line after them would stretch it along
        // its own axes.
        poseStack.method_22905((float) scale.method_10216(), (float) scale.method_10214(), (float) scale.method_10215());

        // Yaw turns around the Y axis, pitch around the X axis
        if(yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));
        // As with yaw, the sign only picks which axis constant to turn about and the absolute
        // value is the angle. Exactly 0 takes the else branch and turns by 0 degrees.
        if(pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.method_22909();
    }
}
