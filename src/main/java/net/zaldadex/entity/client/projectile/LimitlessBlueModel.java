/*
 * Returns fixed projectjjk paths for LimitlessBlueEntity's geometry, texture and animation; the
 * animation file is also the one BlueModel returns, so editing it changes both entities.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class LimitlessBlueModel extends GeoModel<LimitlessBlueEntity> {
    @Override
    public class_2960 getModelResource(LimitlessBlueEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/limitless_blue.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LimitlessBlueEntity animatable) {
        // LimitlessBlueRenderer repeats this path and builds its render type from it.
        return class_2960.method_60655("projectjjk", "textures/entity/limitless_blue.png");
    }

    @Override
    public class_2960 getAnimationResource(LimitlessBlueEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/limitless_blue.animation.json");
    }
}
