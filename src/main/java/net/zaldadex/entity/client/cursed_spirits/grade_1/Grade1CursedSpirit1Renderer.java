/*
 * Draws Grade1CursedSpirit1Entity with Grade1CursedSpirit1Model, adds GeckoLib's auto-glowing
 * layer for emissive texture parts, and scales each frame by 1.5 inside a pushed pose.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_1;

import net.zaldadex.entity.custom.cursed_spirits.grade_1.Grade1CursedSpirit1Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class Grade1CursedSpirit1Renderer extends GeoEntityRenderer<Grade1CursedSpirit1Entity> {
    /**
     * The glow layer is registered once per renderer here and then runs as part of every render
     * call that follows.
     */
    public Grade1CursedSpirit1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade1CursedSpirit1Model());

        // Add a glow layer for the emissive parts of the texture.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * Must match the path in Grade1CursedSpirit1Model.getTextureResource, so changing one texture
     * location means changing both.
     */
    @Override
    public class_2960 getTextureLocation(Grade1CursedSpirit1Entity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade1/grade1_cursed_spirit1.png");
    }

    @Override
    public void method_3936(Grade1CursedSpirit1Entity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        // The pop after super undoes this push, so the 1.5 scale applies only to this entity's
        // model and layers; a 2-block-tall model draws 3 blocks tall.
        poseStack.method_22903();
        poseStack.method_22905(1.5f, 1.5f, 1.5f);

        // Render the model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
