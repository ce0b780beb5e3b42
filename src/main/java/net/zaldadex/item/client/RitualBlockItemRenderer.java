/*
 * Renders RitualBlockItem through GeckoLib's item renderer, each instance building its own
 * RitualBlockItemModel to get resources from.
 */
package net.zaldadex.item.client;

import net.zaldadex.item.custom.RitualBlockItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class RitualBlockItemRenderer extends GeoItemRenderer<RitualBlockItem> {
    public RitualBlockItemRenderer() {
        super(new RitualBlockItemModel());
    }
}
