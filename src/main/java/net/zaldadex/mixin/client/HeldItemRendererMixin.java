/*
 * Lets the held-item renderer step aside during custom first-person animations and draw a bare arm
 * on demand. The injector cancels renderFirstPersonItem while ProjectJJKClient.fpAnimator reports
 * an animation playing, so held items are not drawn over the animated arm. renderArm is reached
 * through IHeldItemRenderer from FirstPersonRendererMixin. It sets depth and blend state, poses
 * the arm with side-mirrored swing and fixed offsets, and draws it through the player's class_1007
 * renderer. It then writes a red marker quad and calls method_22993.
 */
package net.zaldadex.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.util.fpanim.IHeldItemRenderer;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_759.class, priority = Integer.MAX_VALUE)
public abstract class HeldItemRendererMixin implements IHeldItemRenderer {
    @Shadow @Final private class_310 field_4050;

    @Inject(method = "renderFirstPersonItem", at = @At("HEAD"), cancellable = true)
    public void cancelDuringFPAnimation(
            class_742 player,
            float tickDelta,
            float pitch,

            class_1268 hand,
            float swingProgress,

            class_1799 item,
            float equipProgress,

            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,

            CallbackInfo ci
    ) {
        // Cancels the item for every hand while an animation plays; with none playing, the
        // original method runs unchanged.
        if (ProjectJJKClient.fpAnimator.isPlayingAnimation()) ci.cancel();
    }

    @Override
    public void renderArm(class_4587 matrices, class_4597.class_4598 vertexConsumers, int light, float equipProgress, float swingProgress, class_1306 arm) {
        RenderSystem.clearDepth(1.0);
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        RenderSystem.disableCull();

        // Any arm other than field_6182, null included, counts as right; multiplier mirrors the x
        // translations and the field_40716 and field_40718 rotations, while the field_40714
        // rotation stays unsigned.
        boolean isRight = !(arm == class_1306.field_6182);
        float multiplier = isRight ? 1 : -1;

        // 팔 그리기
        float f = class_3532.method_15355(swingProgress);

        float i = -0.3F * class_3532.method_15374(f * 3.1415927F);
        float j = 0.4F * class_3532.method_15374(f * 6.2831855F);
        float k = -0.4F * class_3532.method_15374(swingProgress * 3.1415927F);
        matrices.method_22903();
        // equipProgress lowers the arm by 0.6 per unit, so at 0.5 the y offset gains -0.3 on top
        // of j - 0.6; calls from FirstPersonRendererMixin pass 0 for both progress values.
        matrices.method_46416(multiplier * (i + 0.64000005F), j + -0.6F + equipProgress * -0.6F, k + -0.71999997F);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(multiplier * 45.0F));
        float l = class_3532.method_15374(swingProgress * swingProgress * 3.1415927F);
        float m = class_3532.method_15374(f * 3.1415927F);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(multiplier * m * 70.0F));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(multiplier * l * -20.0F));
        class_746 player = this.field_4050.field_1724;
        // A second fixed chain of offsets and rotations; each call acts in the frame left by the
        // one before, so reordering them changes the pose.
        matrices.method_46416(multiplier * -1.0F, 3.6F, 3.5F);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(multiplier * 120.0F));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(200.0F));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(multiplier * -135.0F));
        matrices.method_46416(multiplier * 5.6F, 0.0F, 0.0F);
        // The renderer for the local player is cast to class_1007 to reach method_4220 for the
        // right arm and method_4221 for the left.
        class_1007 playerEntityRenderer = (class_1007) this.field_4050.method_1561().method_3953(player);
        if (isRight) {
            playerEntityRenderer.method_4220(matrices, vertexConsumers, light, player);
        } else {
            playerEntityRenderer.method_4221(matrices, vertexConsumers, light, player);
        }

        matrices.method_22909();

        // 빨간색 디버그 정점 추가
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23572(this.field_4050.field_1724.method_52814().comp_1626()));
        // The vertex is written four times so the quad buffer stays complete (zero-area quad).
        for (int q = 0; q < 4; q++) {
            vertexConsumer.method_22918(matrices.method_23760().method_23761(), 0f, 0f, 0f)
                    .method_1336(255, 0, 0, 255)
                    .method_22913(0f, 0f)
                    .method_22922(class_4608.field_21444)
                    .method_60803(light)
                    .method_22914(0.0F, 1.0F, 0.0F);
        }

        // Called only once the arm and all four marker vertices are in the buffers.
        vertexConsumers.method_22993();
    }
}
