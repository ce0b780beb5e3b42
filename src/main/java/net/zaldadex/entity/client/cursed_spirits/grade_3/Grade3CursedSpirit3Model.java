/*
 * Supplies GeckoLib with the geometry, default texture and animation file for grade 3 cursed
 * spirit 3, reusing spirit 2's animations. Each frame it points the head bone where the entity
 * looks, unless the entity's rotation is locked.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit3Entity;
import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class Grade3CursedSpirit3Model extends GeoModel<Grade3CursedSpirit3Entity> {
    @Override
    public class_2960 getModelResource(Grade3CursedSpirit3Entity animatable) {
        // Only the geometry is spirit 3's own here; the animation file is shared.
        return class_2960.method_60655("projectjjk", "geo/grade3_cursed_spirit3.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Grade3CursedSpirit3Entity animatable) {
        // The renderer's getTextureLocation decides the texture actually drawn.
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit3_0.png");
    }

    @Override
    public class_2960 getAnimationResource(Grade3CursedSpirit3Entity animatable) {
        // The entity plays the animation.grade3_cursed_spirit2.* names, so it shares spirit 2's file.
        return class_2960.method_60655("projectjjk", "animations/grade3_cursed_spirit2.animation.json");
    }

    @Override
    public void setCustomAnimations(Grade3CursedSpirit3Entity animatable, long instanceId, AnimationState<Grade3CursedSpirit3Entity> animationState) {
        // Null when the geometry has no bone named head, in which case nothing is turned.
        GeoBone head = this.getAnimationProcessor().getBone("head");

        // A locked rotation leaves the head in its last pose.
        if (head != null && !animatable.isRotationLocked()) {
            // The ticket's data holds this frame's head pitch and net head yaw, both in degrees.
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Degrees to radians: a net head yaw of 90 degrees becomes pi/2, about 1.571.
            head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
            head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
        }
    }
}
