package net.zaldadex.entity.client.cursed_spirits.grade_2;

import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit2Entity;
import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class Grade2CursedSpirit2Model extends GeoModel<Grade2CursedSpirit2Entity> {
    @Override
    public class_2960 getModelResource(Grade2CursedSpirit2Entity animatable) {
        return class_2960.method_60655("projectjjk", "geo/grade2_cursed_spirit2.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Grade2CursedSpirit2Entity animatable) {
        // Must match the path returned by Grade2CursedSpirit2Renderer.getTextureLocation.
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade2/grade2_cursed_spirit2.png");
    }

    @Override
    public class_2960 getAnimationResource(Grade2CursedSpirit2Entity animatable) {
        return class_2960.method_60655("projectjjk", "animations/grade2_cursed_spirit2.animation.json");
    }

    /**
     * Runs after the baked animation each render. If the geo file has no bone named "head", all
     * head handling is skipped.
     */
    @Override
    public void setCustomAnimations(Grade2CursedSpirit2Entity animatable, long instanceId, AnimationState<Grade2CursedSpirit2Entity> animationState) {
        // Get the head bone
        GeoBone head = this.getAnimationProcessor().getBone("head");

        if (head != null) {
            // Only apply head rotations if the entity's rotation is NOT locked
            if (!animatable.isRotationLocked()) {
                // Get data for head rotations
                EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
                // Converts degrees to radians, e.g. a pitch of 45 becomes about 0.785 and 90 about
                // 1.571. Pitch drives X and net yaw drives Y.
                head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
                head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
            }
            // If rotation is locked, do nothing to the head bone, leaving it in its last captured state.
        }
    }

}
