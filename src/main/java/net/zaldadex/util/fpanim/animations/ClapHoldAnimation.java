/*
 * Moves both arms from a start pose to a raised end pose with a cubic ease, then keeps them there
 * for the rest of a 30-second run. Progress from DefaultFPAnimation is scaled to ticks (× 30 × 20
 * = 600), the tick count selects the phase, and the chosen pose goes to renderArm for both
 * class_1268 values between method_22903 and method_22909.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class ClapHoldAnimation extends DefaultFPAnimation {
    /**
     * The motion phase lasts 2 of the 600 ticks, the first 1/300 of progress or about 100 ms; the
     * hold window ends at 602 ticks.
     */
    private final float animationDuration = 2F;
    private final int holdDuration = 600;

    public ClapHoldAnimation(String name) {
        this.DURATION = 30F;
        this.ANIMATION_NAME = name;
    }

    private float easeIn(float t) {
        return t * t * t; // Cubic easing function
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        float totalDuration = DURATION * 20;
        // Progress is capped at 1, so this reaches at most 600 and stays inside the hold window;
        // the run ends when DefaultFPAnimation.animate stops it at progress 1, after that last
        // frame is drawn in the end pose.
        float normalizedProgress = progress * totalDuration;

        // Base vectors for interpolation
        Vector3f startTranslate = new Vector3f(1.00f, 0.3f, 0.25f);
        Vector3f endTranslate = new Vector3f(1.00f, 0.25f, -0.4f);
        Vector3f startRotate = new Vector3f(-10f, 20f, -60f);
        Vector3f endRotate = new Vector3f(-35f, 70f, -35f);

        Vector3f currentTranslate;
        Vector3f currentRotate;

        if (normalizedProgress < animationDuration) {
            // Phase 1: Animation - Transition over animationDuration
            float phaseProgress = normalizedProgress / animationDuration;
            float easedProgress = easeIn(Math.min(phaseProgress, 1.0f));

            currentTranslate = new Vector3f(
                    class_3532.method_16439(easedProgress, startTranslate.x, endTranslate.x),
                    class_3532.method_16439(easedProgress, startTranslate.y, endTranslate.y),
                    class_3532.method_16439(easedProgress, startTranslate.z, endTranslate.z)
            );

            currentRotate = new Vector3f(
                    class_3532.method_16439(easedProgress, startRotate.x, endRotate.x),
                    class_3532.method_16439(easedProgress, startRotate.y, endRotate.y),
                    class_3532.method_16439(easedProgress, startRotate.z, endRotate.z)
            );
        } else {
            // Phase 2: Holding - Hold for holdDuration
            currentTranslate = new Vector3f(endTranslate);
            currentRotate = new Vector3f(endRotate);

            if (normalizedProgress < (animationDuration + holdDuration)) {
                // Still holding
            } else {
                // Hold is over
                stop();
                return;
            }
        }

        // Apply transformations
        matrices.method_22903();
        renderArm(matrices, currentTranslate, currentRotate, class_1268.field_5808);
        renderArm(matrices, currentTranslate, currentRotate, class_1268.field_5810);
        matrices.method_22909();
    }
}
