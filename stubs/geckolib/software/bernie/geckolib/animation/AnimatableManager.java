// Stand-in for GeckoLib's AnimatableManager: the controllers one animatable instance registered, by name.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    /**
     * Holds only these controllers; GeckoLib's manager also keeps bone snapshots, tick timing and
     * extra data for each instance.
     */
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : controllers.values())
            if (controllerName == null || controller.getName().equals(controllerName)) controller.tryTriggerAnimation(animName);
    }

    public record ControllerRegistrar(AnimatableManager<?> manager) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) ((Map) manager.controllers).put(controller.getName(), controller);
            return this;
        }
    }
}
