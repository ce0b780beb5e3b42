/*
 * Draws the wing entity with a rotation, scale and fixed light value taken from the entity rather
 * than from the game's incoming values. It reads the custom yaw, pitch and scale, pushes the pose
 * state, applies yaw then pitch then scale, renders through GeckoLib and pops. NPCRenderer sets
 * the custom yaw on its shared dummy before each call, so whatever yaw was set last is used.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.WingKingEntity;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.joml.Vector3f;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WingKingRenderer extends GeoEntityRenderer<WingKingEntity> {
    public WingKingRenderer(class_5617.class_5618 context) {
        super(context, new WingKingModel());
    }

    @Override
    public void method_3936(WingKingEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        float yaw = entity.getCustomYaw();
        float pitch = entity.getCustomPitch();
        Vector3f scale = entity.getCustomScale();

        poseStack.method_22903();  // Save the current transformation state


        // The sign picks one of two rotation axes and the absolute value gives the angle: a yaw of
        // -30 takes the else branch and turns 30 degrees, and a yaw of exactly 0 also takes the
        // else branch with a 0-degree turn.
        if(yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));

        if(pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));

        // Scale adjustments specifically for this model
        poseStack.method_22905(scale.x, scale.y, scale.z);

        // Replaces packedLight, so the wings are drawn with this same fixed light value whatever
        // the surroundings.
        int fullBright = 0xF000F0;
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, fullBright);  // Render the model with the applied scales

        poseStack.method_22909();  // Restore the transformation state
    }
}
