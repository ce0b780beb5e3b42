/*
 * Contract each first-person animation meets: start, stop, per-frame animate, a running flag and a
 * name.
 */
package net.zaldadex.util.fpanim;

import net.minecraft.class_4587;

public interface IAnimation {
    void animate(class_4587 matrices, float tickDelta);
    void start();
    void stop();
    boolean isRunning();
    String getAnimationName();
}
