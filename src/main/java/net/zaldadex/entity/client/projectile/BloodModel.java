/*
 * Gives GeckoLib fixed projectjjk paths for BloodEntity's geometry, texture and animation, the
 * same three files CrimsonBindingBloodModel returns and the geometry and animation
 * HomingBloodModel returns.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BloodModel extends GeoModel<BloodEntity> {
    @Override
    public class_2960 getModelResource(BloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/blood.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BloodEntity animatable) {
        // BloodRenderer repeats this path for its render type.
        return class_2960.method_60655("projectjjk", "textures/entity/blood.png");
    }

    @Override
    public class_2960 getAnimationResource(BloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/blood.animation.json");
    }
}
