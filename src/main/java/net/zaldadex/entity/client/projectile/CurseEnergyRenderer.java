/*
 * Draws CurseEnergyEntity through GeckoLib, reading tint, scale and spin axes from the entity on
 * each call. getRenderColor unpacks getVFXColor into an opaque tint, and method_3936 applies
 * getVFXScale and up to three spins gated by getSpinX, getSpinY and getSpinZ, then draws with a
 * fixed light value in place of packedLight.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.Color;

public class CurseEnergyRenderer extends GeoEntityRenderer<CurseEnergyEntity> {
    public CurseEnergyRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CurseEnergyModel());
    }

    @Override
    public Color getRenderColor(CurseEnergyEntity animatable, float partialTick, int packedLight) {
        int colorValue = animatable.getVFXColor(); // Fetch the color from the entity

        // Worked example: 0x3366CC gives red 0x33 (51), green 0x66 (102) and blue 0xCC (204); the
        // 0xFF masks drop every bit above the low 24.
        int red = (colorValue >> 16) & 0xFF;   // Extract Red
        int green = (colorValue >> 8) & 0xFF; // Extract Green
        int blue = colorValue & 0xFF;         // Extract Blue

        // Alpha is fixed at 255 whatever the high byte of colorValue holds.
        return Color.ofRGBA(red, green, blue, 255);
    }


    @Override
    public class_2960 getTextureLocation(CurseEnergyEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/curse_energy.png");
    }

    @Override
    protected int method_24087(CurseEnergyEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(CurseEnergyEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_243 scale = entity.getVFXScale();

        boolean spinX = entity.getSpinX();
        boolean spinY = entity.getSpinY();
        boolean spinZ = entity.getSpinZ();

        poseStack.method_22903();

        // Each component of the getVFXScale value is narrowed to float for method_22905.
        poseStack.method_22905((float) scale.method_10216(), (float) scale.method_10214(), (float) scale.method_10215());

        float ageTicks = entity.field_6012 + partialTick;
        // Every enabled axis uses the same angle, method_15374(ageTicks * 0.1) * 360, applied in
        // X, Y, Z order; with all three flags false only the scale is added.
        if (spinX)
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15374(ageTicks * 0.1f) * (float) 360));
        if (spinY)
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageTicks * 0.1f) * (float) 360));
        if (spinZ)
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(ageTicks * 0.1f) * (float) 360));

        // Full-brightness light level
        int fullBright = 0xF000F0;

        // Render the model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, fullBright);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(CurseEnergyEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
