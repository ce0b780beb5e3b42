/*
 * Takes over first-person hand rendering while a custom animation is playing. The injector at the
 * head of renderHand sets a projection matrix and builds a fresh matrix stack. If the hand,
 * option, sleep and game-mode checks pass, it applies view rotations and optional bobbing, then
 * lets ProjectJJKClient.fpAnimator's current animation draw and cancels the original method.
 * renderArm, exposed through IRenderArm, mirrors caller-supplied offsets for the chosen hand. It
 * draws the arm by casting field_4012 to IHeldItemRenderer, which HeldItemRendererMixin implements
 * on class_759.
 */
package net.zaldadex.mixin.client;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.util.fpanim.FPAnimator;
import net.zaldadex.util.fpanim.IHeldItemRenderer;
import net.zaldadex.util.fpanim.IRenderArm;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4599;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_759;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_757.class, priority = Integer.MAX_VALUE)
public abstract class FirstPersonRendererMixin implements IRenderArm {
    /**
     * Source for the player, options, entity renderers and buffers read by both the injector and
     * the added methods.
     */
    @Shadow @Final class_310 field_4015;

    @Shadow public abstract void method_3192(class_9779 tickCounter, boolean tick);

    @Shadow public abstract class_310 method_35772();
    /**
     * Mixin links this declaration to the target's own method, so this body is not what runs.
     */
    @Shadow private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        throw new AssertionError("This method should be shadowed");
    }

    @Shadow @Final private class_4599 field_20948;
    @Shadow public void method_22709(Matrix4f matrix) {
    }

    @Shadow public Matrix4f method_22973(double fov) {
        throw new AssertionError("This method should be shadowed");
    }

    @Shadow @Final public class_759 field_4012;

    @Shadow @Final private class_765 field_4028;

    @Inject(method = "renderHand", at = @At("HEAD"), cancellable = true)
    private void injectCustomHandAnimation(class_4184 camera, float tickDelta, Matrix4f matrix, CallbackInfo ci) {
        // Runs before any early exit, so this projection is set whether or not the animation later
        // cancels renderHand.
        method_22709(method_22973(method_3196(camera, tickDelta, false)));

        // A private stack starting from identity; nothing here touches the matrix argument passed
        // to renderHand.
        class_4587 matrixStack = new class_4587();
        matrixStack.method_34426();

        // Counts as sleeping only when the entity from method_1560 is a class_1309 whose
        // method_6113 is true; any other entity type is never treated as sleeping.
        boolean sleeping = field_4015.method_1560() instanceof class_1309 && ((class_1309)field_4015.method_1560()).method_6113();
        assert field_4015.field_1724 != null;
        // Needs at least one empty hand stack, the method_31034 check on the current method_31044
        // to pass, no sleep, field_1842 off, and a game mode other than field_9219; if any check
        // fails, renderHand continues after only the projection change.
        if ((field_4015.field_1724.method_6047().method_7960() || field_4015.field_1724.method_6079().method_7960()) && field_4015.field_1690.method_31044().method_31034() && !sleeping && !field_4015.field_1690.field_1842 && field_4015.field_1761.method_2920() != class_1934.field_9219) {
            class_746 clientPlayerEntity = field_4015.field_1724;
            float f = class_3532.method_16439(tickDelta, clientPlayerEntity.field_3914, clientPlayerEntity.field_3916);
            float g = class_3532.method_16439(tickDelta, clientPlayerEntity.field_3931, clientPlayerEntity.field_3932);
            // The view lags by a tenth of the gap between the current rotation and the
            // interpolated value; a 20 degree gap yields a 2 degree tilt.
            matrixStack.method_22907(class_7833.field_40714.rotationDegrees((clientPlayerEntity.method_5695(tickDelta) - f) * 0.1f));
            matrixStack.method_22907(class_7833.field_40716.rotationDegrees((clientPlayerEntity.method_5705(tickDelta) - g) * 0.1f));
            if (field_4015.field_1690.method_42448().method_41753()) {
                bobView(matrixStack, tickDelta);
            }
            field_4028.method_3316();

            FPAnimator fpAnimator = ProjectJJKClient.fpAnimator;

            // Cancels only while an animation plays; otherwise the original renderHand proceeds
            // with its own matrices and this local stack is dropped.
            if (fpAnimator.isPlayingAnimation()) {
                fpAnimator.getCurrentAnimation().animate(matrixStack, tickDelta);
                ci.cancel();
            }
        }
    }

    @Override
    @Unique
    public void renderArm(class_4587 matrices, float tickDelta, Vector3f translateVector, Vector3f rotateVector, class_1268 hand) {
        class_746 player = field_4015.field_1724;
        assert player != null;
        // renderRight becomes true for field_5808 on a player whose method_6068 is field_6183, or
        // for field_5810 on any other; every other pairing, null hand included, draws the left
        // arm.
        boolean mainArmIsRight = player.method_6068() == class_1306.field_6183;
        boolean renderRight = false;

        if (hand == class_1268.field_5808 && mainArmIsRight) {
            renderRight = true;
        }
        if (hand == class_1268.field_5810 && !mainArmIsRight) {
            renderRight = true;
        }

        // The sign mirrors the x translation and the z and y rotations for the left side, so a
        // translateVector.x of 0.3 becomes -0.3 there, while the x rotation is shared.
        float direction = renderRight ? 1f : -1f;
        // Push and pop bracket the offsets so the caller's stack returns to its prior state.
        matrices.method_22903();
        matrices.method_46416(translateVector.x * direction, translateVector.y, translateVector.z);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(rotateVector.x));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(direction * rotateVector.z));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(direction * rotateVector.y));

        // Equip and swing progress go in as zero, so only the caller's offsets and the fixed pose
        // in IHeldItemRenderer.renderArm place the arm.
        if (renderRight) renderRightArm((IHeldItemRenderer) field_4012, matrices, field_4015.method_22940().method_23000(), field_4015.method_1561().method_23839(player, tickDelta), 0f, 0f);
        else renderLeftArm((IHeldItemRenderer) field_4012, matrices, field_4015.method_22940().method_23000(), field_4015.method_1561().method_23839(player, tickDelta), 0f, 0f);
        matrices.method_22909();
    }

    /**
     * Fixed-side wrapper passing class_1306.field_6183 to the held-item renderer; renderLeftArm
     * does the same with field_6182.
     */
    @Unique
    public void renderRightArm(IHeldItemRenderer heldItemRenderer, class_4587 matrices, class_4597.class_4598 vertexConsumers, int light, float equipProgress, float swingProgress) {
        heldItemRenderer.renderArm(matrices, vertexConsumers, light, equipProgress, swingProgress, class_1306.field_6183);
    }

    @Unique
    public void renderLeftArm(IHeldItemRenderer heldItemRenderer, class_4587 matrices, class_4597.class_4598 vertexConsumers, int light, float equipProgress, float swingProgress) {
        heldItemRenderer.renderArm(matrices, vertexConsumers, light, equipProgress, swingProgress, class_1306.field_6182);
    }

    @Unique
    private void bobView(class_4587 matrices, float tickDelta) {
        // Applies only when the viewed entity is a class_1657; otherwise the stack is left
        // unchanged.
        if (this.field_4015.method_1560() instanceof class_1657) {
            class_1657 playerEntity = (class_1657)this.field_4015.method_1560();
            // Example: with field_5973 at 2.0, field_6039 at 1.5 and tickDelta 0.5, f is 0.5 and g
            // is -2.25.
            float f = playerEntity.field_5973 - playerEntity.field_6039;
            float g = -(playerEntity.field_5973 + f * tickDelta);
            float h = class_3532.method_16439(tickDelta, playerEntity.field_7505, playerEntity.field_7483);
            // The vertical offset is minus an absolute value, so it only lowers the view; the
            // field_40714 rotation below is an absolute value times 5, so it never tips the other
            // way.
            matrices.method_46416(class_3532.method_15374(g * 3.1415927F) * h * 0.5F, -Math.abs(class_3532.method_15362(g * 3.1415927F) * h), 0.0F);
            matrices.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(g * 3.1415927F) * h * 3.0F));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(class_3532.method_15362(g * 3.1415927F - 0.2F) * h) * 5.0F));
        }
    }
}
