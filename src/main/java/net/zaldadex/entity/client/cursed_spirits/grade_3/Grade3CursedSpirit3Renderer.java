/*
 * Draws Grade3CursedSpirit3Entity with Grade3CursedSpirit3Model. Both its texture and its size
 * come from values the entity itself supplies, read again on every frame.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit3Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Grade3CursedSpirit3Renderer extends GeoEntityRenderer<Grade3CursedSpirit3Entity> {
    public Grade3CursedSpirit3Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade3CursedSpirit3Model());
    }

    @Override
    public class_2960 getTextureLocation(Grade3CursedSpirit3Entity animatable) {
        // Appends the entity's skin number to the file name, so a value of 3 loads
        // grade3_cursed_spirit3_3.png, and a png must exist for every value getRandomSkinInt can
        // return.
        int randomInt = animatable.getRandomSkinInt();
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit3_" + randomInt + ".png");
    }

    @Override
    public void method_3936(Grade3CursedSpirit3Entity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        poseStack.method_22903();
        // getModelScale is used for all three axes, so the enlargement stays uniform; push and pop
        // keep this per-entity scale from affecting other renders.
        poseStack.method_22905(entity.getModelScale(), entity.getModelScale(), entity.getModelScale());
        // Render the model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
