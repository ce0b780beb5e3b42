/*
 * Hands GeckoLib the same geo, texture and animation paths as BloodModel, all in the projectjjk
 * namespace, so CrimsonBindingBloodEntity shares BloodEntity's files and any edit to those files
 * affects both.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CrimsonBindingBloodModel extends GeoModel<CrimsonBindingBloodEntity> {
    @Override
    public class_2960 getModelResource(CrimsonBindingBloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/blood.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CrimsonBindingBloodEntity animatable) {
        // CrimsonBindingBloodRenderer repeats this path in getTextureLocation.
        return class_2960.method_60655("projectjjk", "textures/entity/blood.png");
    }

    @Override
    public class_2960 getAnimationResource(CrimsonBindingBloodEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/blood.animation.json");
    }
}
