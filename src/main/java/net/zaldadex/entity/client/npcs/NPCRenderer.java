/*
 * Renders NPCs through GeckoLib with a texture and scale read from each entity, and optionally a
 * pair of wings. The render override adds a glow layer the first time a glow-masked NPC is seen,
 * pushes the pose state, scales by the entity's model scale, draws the wings through a
 * WingKingRenderer using one static dummy WingKingEntity, then draws the NPC and pops. Because the
 * wings are drawn inside the NPC's pushed state, they inherit the NPC's scale.
 */
package net.zaldadex.entity.client.npcs;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.client.other.WingKingRenderer;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.custom.other.WingKingEntity;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Unique;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class NPCRenderer extends GeoEntityRenderer<NPCEntity> {

    @Unique
    private WingKingRenderer wingRenderer;

    /**
     * Guards addRenderLayer so this renderer gets at most one glow layer, however many glow-masked
     * NPCs it draws.
     */
    private boolean glowLayerAdded = false;

    public NPCRenderer(class_5617.class_5618 context) {
        super(context, new NPCModel());
        this.wingRenderer = new WingKingRenderer(context);
    }

    @Override
    public class_2960 getTextureLocation(NPCEntity animatable) {
        return class_2960.method_60655("projectjjk", animatable.getTexture());
    }

    /**
     * One dummy wing entity for all NPCs. It is created from that NPC's world and recreated when
     * the world changes.
     */
    @Unique
    private static WingKingEntity wingEntity;

    static {
        wingEntity = null;
    }

    @Override
    public void method_3936(NPCEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        if(entity.hasGlowMask() && !glowLayerAdded) {
            this.addRenderLayer(new AutoGlowingGeoLayer(this));
            glowLayerAdded = true;
        }

        poseStack.method_22903();
        Vector3f scale = entity.getModelScale();
        poseStack.method_22905(scale.x, scale.y, scale.z);

        // The wings are drawn after the NPC's scale is applied but before its body, so a model
        // scale of 2 enlarges the wings as well.
        if(entity.isWingKingRender()) renderWingKing(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(NPCEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(texture);
    }

    @Override
    public boolean method_3933(NPCEntity entity, class_4604 camera, double x, double y, double z) {
        // Returns true for every NPC, whatever the camera and coordinates passed in.
        return true;
    }

    @Unique
    private void renderWingKing(class_1309 entity, float entityYaw, float partialTick, class_4587 matrixStack, class_4597 vertexConsumerProvider, int packedLight) {
        double yawRadians;
        double offsetX;
        double offsetZ;
        double offsetDistance = -0.1;
        // The dummy is rebuilt whenever it is missing or belongs to a different world than the NPC
        // being drawn, so all NPCs in one world share one instance.
        if(wingEntity == null || wingEntity.method_37908() != entity.method_37908()) wingEntity = new WingKingEntity(ModEntities.WING_KING_ENTITY, entity.method_37908());
        // Calculate offset position to place the wings behind the entity
         yawRadians = Math.toRadians(-entity.method_36454());
        offsetX = offsetDistance * Math.sin(yawRadians);
        // Example: if method_36454 returns 90, yawRadians is -π/2, so offsetX = -0.1 × -1 = 0.1
        // and offsetZ = -0.1 × 0 = 0.
        offsetZ = offsetDistance * Math.cos(yawRadians);

        // Match the dummy entity's rotation to the head yaw
        wingEntity.setCustomYaw(entity.method_43078());

        matrixStack.method_22903();
        matrixStack.method_22905(2,2,2);
        matrixStack.method_22904(offsetX, 0.25, offsetZ);

        // Render the dummy entity
        wingRenderer.method_3936(wingEntity, entityYaw, partialTick, matrixStack, vertexConsumerProvider, packedLight);
        matrixStack.method_22909();
    }
}
