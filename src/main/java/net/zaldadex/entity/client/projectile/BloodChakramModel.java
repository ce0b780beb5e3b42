/*
 * Supplies GeckoLib with the geometry, texture and animation files for BloodChakramEntity, each as
 * a fixed projectjjk path that ignores the animatable argument; BloodChakramRenderer creates one
 * per renderer.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BloodChakramModel extends GeoModel<BloodChakramEntity> {
    @Override
    public class_2960 getModelResource(BloodChakramEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/blood_chakram.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BloodChakramEntity animatable) {
        // BloodChakramRenderer.getTextureLocation repeats this exact path, so the two strings must
        // be changed together.
        return class_2960.method_60655("projectjjk", "textures/entity/blood_chakram.png");
    }

    @Override
    public class_2960 getAnimationResource(BloodChakramEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/blood_chakram.animation.json");
    }
}
