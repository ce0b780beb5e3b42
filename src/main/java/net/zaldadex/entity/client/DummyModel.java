/*
 * Supplies GeckoLib with the geometry, texture and animation files for DummyEntity. Each is
 * resolved in the projectjjk namespace, and every instance gets the same files because no method
 * reads its argument.
 */
package net.zaldadex.entity.client;

import net.zaldadex.entity.custom.DummyEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DummyModel extends GeoModel<DummyEntity> {
    @Override
    public class_2960 getModelResource(DummyEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/entity_dummy.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DummyEntity animatable) {
        // Must name the same file as DummyRenderer.getTextureLocation.
        return class_2960.method_60655("projectjjk", "textures/entity/entity_dummy.png");
    }

    @Override
    public class_2960 getAnimationResource(DummyEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/entity_dummy.animation.json");
    }

}
