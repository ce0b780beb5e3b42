/*
 * Draws the aura entity through GeckoLib with CEAuraModel, replacing the light level the game
 * passes in.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CEAuraRenderer extends GeoEntityRenderer<CEAuraEntity> {

    public CEAuraRenderer(class_5617.class_5618 context) {
        super(context, new CEAuraModel());
    }

    @Override
    public void method_3936(CEAuraEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The incoming packedLight is ignored, so every aura is drawn with this same fixed light
        // value wherever it stands.
        int fullBright = 0xF000F0;
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, fullBright);
    }
}
