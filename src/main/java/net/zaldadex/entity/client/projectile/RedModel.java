/*
 * Gives Geckolib the geometry and texture of the red projectile, and reuses the limitless red
 * animation file instead of having one of its own.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.RedEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class RedModel extends GeoModel<RedEntity> {

    @Override
    public class_2960 getModelResource(RedEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/red.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RedEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/red.png");
    }

    @Override
    public class_2960 getAnimationResource(RedEntity animatable) {
        // The same file is shared with LimitlessRedModel, so editing that animation changes both
        // projectiles.
        return class_2960.method_60655("projectjjk", "animations/limitless_red.animation.json");
    }
}
