/*
 * Draws a wing model on any living entity whose UUID is in ModRenders.wingKingEntities. Each
 * renderer builds its own WingKingRenderer when constructed, and at the head of every render call
 * the shared WingKingEntity takes the entity's yaw and is drawn at double scale, lifted and
 * shifted slightly along the body's facing.
 */
package net.zaldadex.mixin.client;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.client.other.WingKingRenderer;
import net.zaldadex.entity.custom.other.WingKingEntity;
import net.zaldadex.util.custom_renders.ModRenders;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public class LivingEntityRendererMixin {
    /**
     * Built in the renderer's constructor and used for every wing draw this renderer makes.
     */
    @Unique private WingKingRenderer wingRenderer;
    /**
     * One static entity is shared by every renderer. It is created from the world of the entity
     * drawn and rebuilt whenever that world changes.
     */
    @Unique private static WingKingEntity wingEntity = null;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(class_5617.class_5618 ctx, class_583 model, float shadowRadius, CallbackInfo ci) {
        wingRenderer = new WingKingRenderer(ctx);
    }

    /**
     * Injected at the head, so the wings are drawn before the entity's own model on each matching
     * call.
     */
    @Inject(method = "render*", at = @At("HEAD"))
    private void render(class_1309 entity, float tickDelta, float partialTick, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo info) {
        if (ModRenders.wingKingEntities.contains(entity.method_5667())) {
            renderWingKing(entity, tickDelta, partialTick, matrixStack, vertexConsumerProvider, light);
        }
    }

    @Unique
    private void renderWingKing(class_1309 entity, float tickDelta, float partialTick, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        if (wingEntity == null || wingEntity.method_37908() != entity.method_37908()) {
            wingEntity = new WingKingEntity(ModEntities.WING_KING_ENTITY, entity.method_37908());
        }
        // Yaw 0 gives offsets 0 and -0.1; yaw 90 gives radians -pi/2, so offsetX is 0.1 and
        // offsetZ about 0.
        double yawRadians = Math.toRadians(-entity.method_36454());
        double offsetDistance = -0.1;

        double offsetX = offsetDistance * Math.sin(yawRadians);
        double offsetZ = offsetDistance * Math.cos(yawRadians);

        wingEntity.setCustomYaw(entity.method_43078());
        // The push and pop keep the scale and translation out of the entity's own render; the
        // translate follows the scale, so its offsets are doubled.
        matrixStack.method_22903();
        matrixStack.method_22905(2,2,2);
        matrixStack.method_22904(offsetX,0.25,offsetZ);
        wingRenderer.method_3936(wingEntity, tickDelta, partialTick, matrixStack, vertexConsumerProvider, light);
        matrixStack.method_22909();
    }
}
