/*
 * Returns fixed projectjjk paths for LimitlessPurpleEntity's geometry, texture and animation,
 * ignoring the animatable argument; unlike BlueModel, it shares no file with any other model here.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class LimitlessPurpleModel extends GeoModel<LimitlessPurpleEntity> {
    @Override
    public class_2960 getModelResource(LimitlessPurpleEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/limitless_purple.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LimitlessPurpleEntity animatable) {
        // A renderer that keeps its own texture path, as the other renderers here do, needs this
        // same string.
        return class_2960.method_60655("projectjjk", "textures/entity/limitless_purple.png");
    }

    @Override
    public class_2960 getAnimationResource(LimitlessPurpleEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/limitless_purple.animation.json");
    }
}
