/*
 * Brings both arms from a start pose to an end pose over a short eased phase, holds there, then
 * stops itself. applyAnimation turns the 0 to 1 progress from DefaultFPAnimation into ticks of the
 * 5-second run (progress × 5 × 20 = progress × 100), picks the phase from that tick count and
 * passes the same pose to renderArm for both class_1268 values.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class ClapAnimation extends DefaultFPAnimation {
    /**
     * Tick counts compared against that scaled progress: the 1 tick of motion is the first 1% of
     * progress (50 ms), and 1 + 5 = 6 ticks ends the run at 6% (300 ms).
     */
    private final float animationDuration = 1F;
    private final int holdDuration = 5;

    public ClapAnimation(String name) {
        this.DURATION = 5F;
        this.ANIMATION_NAME = name;
    }

    private float easeIn(float t) {
        return t * t * t; // Cubic easing function
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        float totalDuration = DURATION * 20;
        float normalizedProgress = progress * totalDuration;

        // Base vectors for interpolation
        Vector3f startTranslate = new Vector3f(1.00f, 0.3f, 0.25f);
        Vector3f endTranslate = new Vector3f(1.00f, -0.2f, -0.4f);
        Vector3f startRotate = new Vector3f(-10f, 20f, -60f);
        Vector3f endRotate = new Vector3f(-15f, 70f, -35f);

        Vector3f currentTranslate;
        Vector3f currentRotate;

        if (normalizedProgress < animationDuration) {
            // Phase 1: Animation - Transition over animationDuration
            float phaseProgress = normalizedProgress / animationDuration;
            // The cube keeps the start slow: halfway through the phase the eased value is 0.5³ =
            // 0.125.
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
