// Stand-in for GeckoLib's AnimationState: what a controller's handler sees (animatable, movement, controller, extra data).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.constant.dataticket.DataTicket;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> extraData = new HashMap<>();
    protected AnimationController<T> controller;

    /**
     * GeckoLib's constructor takes limb swing and partial tick and sets the controller later; this
     * one takes the controller and keeps neither value.
     */
    public AnimationState(T animatable, boolean isMoving, AnimationController<T> controller) {
        this.animatable = animatable;
        this.isMoving = isMoving;
        this.controller = controller;
    }

    public T getAnimatable() {
        return animatable;
    }

    public boolean isMoving() {
        return isMoving;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public void setAnimation(RawAnimation animation) {
        controller.setAnimation(animation);
    }

    public void resetCurrentAnimation() {
        controller.forceAnimationReset();
    }

    public void setControllerSpeed(float speed) {
        controller.setAnimationSpeed(speed);
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) {
        return (D) extraData.get(ticket);
    }

    public <D> void setData(DataTicket<D> ticket, D data) {
        extraData.put(ticket, data);
    }
}
