/*
 * Supplies fixed geometry, texture and animation files for the wing entity that NPCRenderer draws
 * as a dummy alongside NPCs.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.WingKingEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class WingKingModel extends GeoModel<WingKingEntity> {
    @Override
    public class_2960 getModelResource(WingKingEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/wing_king.geo.json");
    }

    @Override
    public class_2960 getTextureResource(WingKingEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/wing_king.png");
    }

    @Override
    public class_2960 getAnimationResource(WingKingEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/wing_king.animation.json");
    }
}
