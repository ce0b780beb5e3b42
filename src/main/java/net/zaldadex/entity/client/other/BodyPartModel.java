/*
 * Points GeckoLib at the fixed geometry and texture files for the body part entity and supplies no
 * animation file.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BodyPartModel extends GeoModel<BodyPartEntity> {

    @Override
    public class_2960 getModelResource(BodyPartEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/body_part.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BodyPartEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/body_part.png");
    }

    @Override
    public class_2960 getAnimationResource(BodyPartEntity animatable) {
        // Returns null instead of an animation location.
        return null;
    }
}
