// Stand-in for GeckoLib's GeoBlockEntity: marks a block entity as GeckoLib-animated.
package software.bernie.geckolib.animatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
