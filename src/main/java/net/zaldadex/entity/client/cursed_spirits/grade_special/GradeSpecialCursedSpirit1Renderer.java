/*
 * Draws the first special-grade cursed spirit through GeckoLib with its own model and texture, a
 * uniform 1.35 scale and an automatic glow layer. The constructor builds the renderer and attaches
 * the layer once, and each render call then wraps the base class's drawing in a push, scale and
 * pop so the scale stays local to this entity.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_special;

import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GradeSpecialCursedSpirit1Renderer extends GeoEntityRenderer<GradeSpecialCursedSpirit1Entity> {

    public GradeSpecialCursedSpirit1Renderer(class_5617.class_5618 context) {
        super(context, new GradeSpecialCursedSpirit1Model());
        // Added once in the constructor, so the glow layer applies to every entity this renderer
        // draws, unlike NPCRenderer, which adds its layer lazily on first need.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(GradeSpecialCursedSpirit1Entity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/special/specialgrade_cursed_spirit1.png");
    }

    @Override
    public void method_3936(GradeSpecialCursedSpirit1Entity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();  // Save the current transformation state

        // Scale adjustments specifically for this model
        poseStack.method_22905(1.35f, 1.35f, 1.35f);

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);  // Render the model with the applied scales

        poseStack.method_22909();  // Restore the transformation state
    }
}
