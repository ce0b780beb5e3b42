/*
 * Renders ritual block entities through GeckoLib. Each renderer is built with its own
 * RitualBlockModel, and the constructor shape fits a RitualBlockRenderer::new factory reference.
 */
package net.zaldadex.block.entity.client;

import net.zaldadex.block.entity.RitualBlockEntity;
import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class RitualBlockRenderer extends GeoBlockRenderer<RitualBlockEntity> {

    public RitualBlockRenderer(class_5614.class_5615 rendererProvider) {
        super(new RitualBlockModel());
    }
}
