/*
 * Returns fixed projectjjk paths for BlueEntity's geometry and texture, and takes its animation
 * from limitless_blue.animation.json, the same file LimitlessBlueModel uses.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BlueModel extends GeoModel<BlueEntity> {
    @Override
    public class_2960 getModelResource(BlueEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/blue.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BlueEntity animatable) {
        // BlueRenderer.getTextureLocation holds the same path and feeds the render type.
        return class_2960.method_60655("projectjjk", "textures/entity/blue.png");
    }

    @Override
    public class_2960 getAnimationResource(BlueEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/limitless_blue.animation.json");
    }
}
