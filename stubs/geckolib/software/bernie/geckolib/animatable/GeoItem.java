// Stand-in for GeckoLib's GeoItem: an item animated by GeckoLib that hands out its item renderer.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends SingletonGeoAnimatable {
    void createGeoRenderer(Consumer<GeoRenderProvider> consumer);
}
