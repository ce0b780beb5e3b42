/*
 * Gives Geckolib fixed geometry and texture paths for the nail projectile in the projectjjk
 * namespace, and returns null where an animation file would go.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.NailEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class NailModel extends GeoModel<NailEntity> {

    @Override
    public class_2960 getModelResource(NailEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/nail.geo.json");
    }

    /**
     * NailRenderer.getTextureLocation returns the same path, so the two must change together.
     */
    @Override
    public class_2960 getTextureResource(NailEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/nail.png");
    }

    @Override
    public class_2960 getAnimationResource(NailEntity animatable) {
        return null;
    }
}
