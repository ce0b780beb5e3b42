/*
 * Draws the red projectile with a per-axis custom scale, a tumble driven by its age, and block
 * light 15. The steps match LimitlessRedRenderer except that the scale comes from getCustomScale.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.RedEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RedRenderer extends GeoEntityRenderer<RedEntity> {

    public RedRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new RedModel());
    }

    @Override
    public class_2960 getTextureLocation(RedEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/red.png");
    }

    @Override
    protected int method_24087(RedEntity entity, class_2338 blockPos) {
        return 15;
    }

    @Override
    public void method_3936(RedEntity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();

        // The scale goes on before the spins, so when the x, y and z values differ the spun model
        // is stretched along the unrotated axes.
        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);

        // Oscillating spin driven by the entity's age
        float animTime = entity.field_6012 + partialTick;
        // The angles are sin and cos of age times 0.3, scaled to ±180 degrees. At animTime 10 the
        // phase is 3 radians, giving about 25.4° here and about -178.2° on the next line.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(animTime * 0.3f) * 180.0f));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(animTime * 0.3f) * 180.0f));
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // Popping restores the stack so that scale and spin do not reach later draws.
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(RedEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
