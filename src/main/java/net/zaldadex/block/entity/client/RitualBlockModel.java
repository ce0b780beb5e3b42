/*
 * Points GeckoLib at the ritual block's geometry, texture and animation files in the projectjjk
 * namespace. Each method ignores the entity passed in, so every ritual block shares the same three
 * resources, and the animation names triggered in RitualBlockEntity must exist in that animation
 * file.
 */
package net.zaldadex.block.entity.client;

import net.zaldadex.block.entity.RitualBlockEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class RitualBlockModel extends GeoModel<RitualBlockEntity> {

    @Override
    public class_2960 getModelResource(RitualBlockEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/ritual_block.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RitualBlockEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/block/ritual_block.png");
    }

    @Override
    public class_2960 getAnimationResource(RitualBlockEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/ritual_block.animation.json");
    }
}
