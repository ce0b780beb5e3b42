// Stand-in for GeckoLib's SingletonGeoAnimatable: animatables (items, block types) registered for animation syncing.
package software.bernie.geckolib.animatable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    Set<GeoAnimatable> SYNCED = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED.add(animatable);
    }
}
