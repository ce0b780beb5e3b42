/*
 * Maps the aura entity to three fixed GeckoLib resources, ground geometry, an aura texture and a
 * ground animation, all under the projectjjk namespace and the same for every instance.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CEAuraModel extends GeoModel<CEAuraEntity> {

    @Override
    public class_2960 getModelResource(CEAuraEntity animatable) {
        return class_2960.method_60655("projectjjk", "geo/ce_aura_ground.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CEAuraEntity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/other/c/aura.png");
    }

    @Override
    public class_2960 getAnimationResource(CEAuraEntity animatable) {
        return class_2960.method_60655("projectjjk", "animations/ce_aura_ground.animation.json");
    }

}
