package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.DollEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders the doll turned by the yaw and pitch stored on the entity.
 */
public class DollRenderer extends GeoEntityRenderer<DollEntity> {

    public DollRenderer(class_5617.class_5618 context) {
        super(context, new DollModel());
    }

    @Override
    public class_2960 getTextureLocation(DollEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/doll.png");
    }

    @Override
    public void method_3936(DollEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Get the yaw and pitch rotations (in degrees) from the entity
        float yaw = entity.getYawRot();
        float pitch = entity.getPitchRot();

        // Both branches turn by the signed angle: yaw -30 turns 30 degrees about negative Y, the
        // same as -30 about positive Y. Yaw comes before pitch, so the pitch tilts about the
        // already turned X axis.
        poseStack.method_22903();
        // Apply the yaw and pitch rotations to the PoseStack
        // Yaw rotation (rotates around the Y-axis)
        if(yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));

        // Pitch rotation (rotates around the X-axis)
        if(pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));


        // A scale of 1 keeps the model at file size.
        poseStack.method_22905(1,1,1);

        // Render the model with the applied rotations and scaling
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.method_22909(); // Restore the original PoseStack transformations
    }
}
