// Stand-in for GeckoLib's AnimationProcessor: the bones of a loaded model, by name (none, since no model file is read).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor {
    private final Map<String, GeoBone> bones = new HashMap<>();

    public GeoBone getBone(String boneName) {
        return bones.get(boneName);
    }
}
