// Stand-in for GeckoLib's Animation (only its loop types are used).
package software.bernie.geckolib.animation;

public final class Animation {
    private Animation() {
    }

    public enum LoopType {
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }
}
