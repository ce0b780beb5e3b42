/*
 * Supplies GeckoLib with the geometry, default texture and animation file for special-grade cursed
 * spirit 1, whose files use specialgrade names and a special texture folder. Each frame it aims
 * the head bone along the entity's look, unless the entity's rotation is locked.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_special;

import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GradeSpecialCursedSpirit1Model extends GeoModel<GradeSpecialCursedSpirit1Entity> {
    @Override
    public class_2960 getModelResource(GradeSpecialCursedSpirit1Entity animatable) {
        return class_2960.method_60655("projectjjk", "geo/specialgrade_cursed_spirit1.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GradeSpecialCursedSpirit1Entity animatable) {
        // The renderer's getTextureLocation decides the texture actually drawn.
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/special/specialgrade_cursed_spirit1.png");
    }

    @Override
    public class_2960 getAnimationResource(GradeSpecialCursedSpirit1Entity animatable) {
        return class_2960.method_60655("projectjjk", "animations/specialgrade_cursed_spirit1.animation.json");
    }

    @Override
    public void setCustomAnimations(GradeSpecialCursedSpirit1Entity animatable, long instanceId, AnimationState<GradeSpecialCursedSpirit1Entity> animationState) {
        // Fetched by name each frame; if the geometry lacks a head bone, the call returns null and
        // the pose is untouched.
        GeoBone head = this.getAnimationProcessor().getBone("head");

        // A locked rotation leaves the head in its last pose.
        if (head != null && !animatable.isRotationLocked()) {
            // Holds this frame's head angles in degrees.
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Pitch comes in degrees and bones rotate in radians, so a pitch of -20 degrees
            // becomes about -0.349.
            head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
            head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
        }
    }
}
