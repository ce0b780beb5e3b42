package net.zaldadex.util.fpanim.animations;

import net.zaldadex.util.fpanim.FPAnimator;
import net.zaldadex.util.fpanim.IAnimation;
import net.minecraft.class_4587;

/**
 * Playing "none" stops the current animation: this one never runs, so the vanilla hands render again.
 */
public class NoneAnimation implements IAnimation {
    @Override
    public void animate(class_4587 matrices, float tickDelta) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public String getAnimationName() {
        return FPAnimator.NONE;
    }
}
