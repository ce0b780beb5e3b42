/*
 * Chooses each entity's geometry from its model type: a four-way plane, a laser beam, or a default
 * plane. Texture and animation are read straight from the entity, so this one model class serves
 * effects that look different.
 */
package net.zaldadex.entity.client.vfx;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class VFXModel extends GeoModel<VFXEntity> {

    @Override
    public class_2960 getModelResource(VFXEntity animatable) {
        VFXEntity.MODEL_TYPE type = animatable.getModelType();
        // Any model type other than the two named ones gets the plain plane. A null type makes the
        // switch throw a NullPointerException.
        return switch (type) {
            case PLANE32_FOURWAY -> class_2960.method_60655("projectjjk", "geo/vfx_plane32_four_way.geo.json");
            case LASER_BEAM -> class_2960.method_60655("projectjjk", "geo/vfx_laser_beam.geo.json");
            default -> class_2960.method_60655("projectjjk", "geo/vfx_plane32.geo.json");
        };
    }

    /**
     * Unlike the renderer-level override, this one uses the texture it is given.
     */
    @Override
    public class_1921 getRenderType(VFXEntity animatable, class_2960 texture) {
        return class_1921.method_23580(texture);
    }

    @Override
    public class_2960 getTextureResource(VFXEntity animatable) {
        return animatable.getTexture();
    }

    @Override
    public class_2960 getAnimationResource(VFXEntity animatable) {
        return animatable.getAnimationResource();
    }
}
