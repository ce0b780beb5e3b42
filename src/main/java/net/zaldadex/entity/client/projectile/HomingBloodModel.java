/*
 * Gives GeckoLib BloodModel's geometry and animation paths for HomingBloodEntity, but points the
 * texture at empty.png instead of blood.png; the animatable argument is ignored.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class HomingBloodModel extends GeoModel<HomingBloodEntity> {
    @Override
    public class_2960 getModelResource(HomingBloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/blood.geo.json");
    }

    @Override
    public class_2960 getTextureResource(HomingBloodEntity animatable) {
        // HomingBloodRenderer.getTextureLocation holds the same path and drives the render type.
        return class_2960.method_60655("projectjjk", "textures/entity/empty.png");
    }

    @Override
    public class_2960 getAnimationResource(HomingBloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/blood.animation.json");
    }
}
