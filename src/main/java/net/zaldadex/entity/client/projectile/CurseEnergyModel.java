/*
 * Returns fixed projectjjk paths for CurseEnergyEntity's geometry, texture and animation, ignoring
 * the entity passed in; tint, scale and spin come from CurseEnergyRenderer rather than from
 * separate files.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CurseEnergyModel extends GeoModel<CurseEnergyEntity> {
    @Override
    public class_2960 getModelResource(CurseEnergyEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/curse_energy.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CurseEnergyEntity animatable) {
        // Same path as CurseEnergyRenderer.getTextureLocation, which the render type reads.
        return class_2960.method_60655("projectjjk", "textures/entity/curse_energy.png");
    }

    @Override
    public class_2960 getAnimationResource(CurseEnergyEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/curse_energy.animation.json");
    }
}
