package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit2Entity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Unlike spirits 1 and 3, spirit 2 has no skin variants and no model scale of its own: one fixed
 * texture at the model file's size.
 */
public class Grade3CursedSpirit2Renderer extends GeoEntityRenderer<Grade3CursedSpirit2Entity> {
    public Grade3CursedSpirit2Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade3CursedSpirit2Model());
    }

    @Override
    public class_2960 getTextureLocation(Grade3CursedSpirit2Entity animatable) {
        return class_2960.method_60655("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit2.png");
    }
}
