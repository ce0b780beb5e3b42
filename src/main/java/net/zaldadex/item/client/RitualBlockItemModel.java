/*
 * Supplies GeckoLib with the geometry, texture and animation resource ids for RitualBlockItem, all
 * in the projectjjk namespace.
 */
package net.zaldadex.item.client;

import net.zaldadex.item.custom.RitualBlockItem;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class RitualBlockItemModel extends GeoModel<RitualBlockItem> {

    @Override
    public class_2960 getModelResource(RitualBlockItem item) {
        // The item argument is ignored, so every RitualBlockItem uses the same three files.
        return class_2960.method_60655("projectjjk", "geo/ritual_block.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RitualBlockItem item) {
        return class_2960.method_60655("projectjjk", "textures/block/ritual_block.png");
    }

    @Override
    public class_2960 getAnimationResource(RitualBlockItem item) {
        return class_2960.method_60655("projectjjk", "animations/ritual_block.animation.json");
    }
}
