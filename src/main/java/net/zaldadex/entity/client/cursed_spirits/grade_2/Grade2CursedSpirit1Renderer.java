/*
 * Draws Grade2CursedSpirit1Entity through GeckoLib with Grade2CursedSpirit1Model and enlarges it
 * by a fixed 1.6 on every frame.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_2;

import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit1Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Grade2CursedSpirit1Renderer extends GeoEntityRenderer<Grade2CursedSpirit1Entity> {
    public Grade2CursedSpirit1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade2CursedSpirit1Model());
    }

    /**
     * Must match the path in Grade2CursedSpirit1Model.getTextureResource, so changing one texture
     * location means changing both.
     */
    @Override
    public class_2960 getTextureLocation(Grade2CursedSpirit1Entity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade2/grade2_cursed_spirit1.png");
    }

    @Override
    public void method_3936(Grade2CursedSpirit1Entity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        // Pairing this push with the pop after super keeps the 1.6 scale local to this entity, so
        // a model 1.25 blocks tall draws 2 blocks tall and later renders are unaffected.
        poseStack.method_22903();

        // Scale the model
        poseStack.method_22905(1.6f, 1.6f, 1.6f);

        // Render the model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
