/*
 * Gives GeckoLib the fixed geometry, texture and animation files for the doll entity, the same
 * three for every doll.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.DollEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DollModel extends GeoModel<DollEntity> {

    @Override
    public class_2960 getModelResource(DollEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/doll.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DollEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/doll.png");
    }

    @Override
    public class_2960 getAnimationResource(DollEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/doll.animation.json");
    }

}
