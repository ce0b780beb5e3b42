/*
 * Draws effect entities with a tint, orientation, spin and per-axis scale, all read from the
 * entity each frame. They are drawn at full light and without frustum culling. The rotations come
 * before the scale, so the model is stretched along its own axes and the stretched shape is then
 * turned.
 */
package net.zaldadex.entity.client.vfx;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.Color;

public class VFXRenderer extends GeoEntityRenderer<VFXEntity> {

    public VFXRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new VFXModel());
    }

    /**
     * Only the low 24 bits of the stored color are read and alpha is fixed, so any top byte is
     * dropped; for example 0x80FF8800 gives red 255, green 136, blue 0.
     */
    @Override
    public Color getRenderColor(VFXEntity animatable, float partialTick, int packedLight) {
        int colorValue = animatable.getVFXColor();
        int red = (colorValue >> 16) & 0xFF;    // Extract red (bits 16-23)
        int green = (colorValue >> 8) & 0xFF;   // Extract green (bits 8-15)
        int blue = colorValue & 0xFF;           // Extract blue (bits 0-7)
        return Color.ofRGBA(red, green, blue, 255); // Full alpha
    }

    @Override
    protected int method_24087(VFXEntity entity, class_2338 blockPos) {
        return 15;
    }

    @Override
    public void method_3936(VFXEntity entity, float entityYaw, float partialTick, class_4587 poseStack,
                      class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();

        // The spin offsets are added to the entity's rotation, so spin builds on the base heading
        // instead of replacing it. Roll has no base value and comes from spin alone.
        float yaw = rot.field_1343 + entity.getSpinY();
        float pitch = rot.field_1342 + entity.getSpinX();
        float roll = entity.getSpinZ();

        class_243 scale = entity.getVFXScale();

        poseStack.method_22903();

        // For each angle the sign chooses which axis constant to turn about and the absolute value
        // is the angle. They are applied as yaw, then pitch, then roll.
        if (yaw > 0) poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        else poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));

        if (pitch > 0) poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        else poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));

        if (roll > 0) poseStack.method_22907(class_7833.field_40717.rotationDegrees(Math.abs(roll)));
        else poseStack.method_22907(class_7833.field_40718.rotationDegrees(Math.abs(roll)));

        poseStack.method_22905((float) scale.method_10216(), (float) scale.method_10214(), (float) scale.method_10215());
        // 0xF000F0 packs the highest block and sky light levels.
        int fullBright = 0xF000F0;

        // fullBright is passed in place of packedLight, so the world light at the entity's
        // position is ignored.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, fullBright);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(VFXEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(texture);
    }

    /**
     * Returning true whatever the frustum and position skips culling, so the effect is drawn even
     * when its bounding box lies outside the view.
     */
    @Override
    public boolean method_3933(VFXEntity entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }
}
