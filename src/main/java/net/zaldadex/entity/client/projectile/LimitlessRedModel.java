/*
 * Gives Geckolib the geometry, texture and animation files of the red limitless projectile, all in
 * the projectjjk namespace and the same for every instance.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class LimitlessRedModel extends GeoModel<LimitlessRedEntity> {

    @Override
    public class_2960 getModelResource(LimitlessRedEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/limitless_red.geo.json");
    }

    /**
     * LimitlessRedRenderer.getTextureLocation names the same path, so a rename must change both.
     */
    @Override
    public class_2960 getTextureResource(LimitlessRedEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/limitless_red.png");
    }

    @Override
    public class_2960 getAnimationResource(LimitlessRedEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/limitless_red.animation.json");
    }
}
