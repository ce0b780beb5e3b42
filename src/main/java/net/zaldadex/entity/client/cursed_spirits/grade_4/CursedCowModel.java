/*
 * Gives GeckoLib the model, texture and animation files for the cursed cow. There is no
 * setCustomAnimations override, so the baked animation alone poses every bone, the head included.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_4;

import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedCowEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CursedCowModel extends GeoModel<CursedCowEntity> {
    /**
     * Paths resolve inside the projectjjk namespace's assets, so renaming a file there means
     * changing its id here.
     */
    @Override
    public class_2960 getModelResource(CursedCowEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/cursed_cow.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CursedCowEntity animatable) {
        // The renderer's getTextureLocation decides the texture actually drawn.
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade4/cursed_cow.png");
    }

    @Override
    public class_2960 getAnimationResource(CursedCowEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/cursed_cow.animation.json");
    }
}
