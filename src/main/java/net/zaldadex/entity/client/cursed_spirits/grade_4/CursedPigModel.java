/*
 * Gives GeckoLib the model, texture and animation files for the cursed pig. There is no
 * setCustomAnimations override, so the baked animation alone poses every bone, the head included.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_4;

import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedPigEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CursedPigModel extends GeoModel<CursedPigEntity> {
    /**
     * Paths resolve inside the projectjjk namespace's assets, so renaming a file there means
     * changing its id here.
     */
    @Override
    public class_2960 getModelResource(CursedPigEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/cursed_pig.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CursedPigEntity animatable) {
        // The renderer's getTextureLocation decides the texture actually drawn.
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade4/cursed_pig.png");
    }

    @Override
    public class_2960 getAnimationResource(CursedPigEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/cursed_pig.animation.json");
    }
}
