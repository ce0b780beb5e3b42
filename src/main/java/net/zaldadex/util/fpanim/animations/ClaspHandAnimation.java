/*
 * Raises both arms into a clasped end pose over a short eased phase, holds it for the rest of a
 * 30-second run and adds a slow wobble to whichever pose is chosen. Progress becomes a tick count
 * (× 600) that picks the phase, the same count divided by 20 drives the inherited noise helpers,
 * and the result goes to renderArm for both class_1268 values.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class ClaspHandAnimation extends DefaultFPAnimation {
    /**
     * 6 ticks is the first 1% of progress, 300 ms of the 30 s.
     */
    private final float animationDuration = 6F; // Duration in ticks
    private final int holdDuration = 600; // Hold duration in ticks

    public ClaspHandAnimation(String name) {
        this.DURATION = 30F; // In seconds
        this.ANIMATION_NAME = name;

        // These four fields are static in DefaultFPAnimation, so these assignments change the
        // values every subclass reads, from the moment this instance is constructed.
        this.TRANSLATION_NOISE_FREQ = 0.005F;  // Vibration frequency
        this.TRANSLATION_NOISE_AMPLITUDE = 0.0025F; // Position vibration intensity
        this.ROTATION_NOISE_FREQ = 0.005F;
        this.ROTATION_NOISE_AMPLITUDE = 0.0025F;   // Rotation vibration intensity
    }

    private float easeIn(float t) {
        return t * t * t; // Cubic easing function
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        float totalDuration = DURATION * 20;
        float normalizedProgress = progress * totalDuration;

        // Base vectors for interpolation
        Vector3f startTranslate = new Vector3f(1.23f, -1.06f, 0.00f);
        Vector3f endTranslate = new Vector3f(1.25f, -0.35f, -0.24f);
        Vector3f startRotate = new Vector3f(60f, 37f, -50f);
        Vector3f endRotate = new Vector3f(29f, 93f, -19f);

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

        // Add subtle vibration to translation and rotation
        float time = normalizedProgress / 20.0f; // Convert ticks to seconds
        // Noise is added in both phases, so the held pose keeps drifting slightly instead of
        // freezing.
        currentTranslate = applyTranslationNoise(currentTranslate, time);
        currentRotate = applyRotationNoise(currentRotate, time);

        // Apply transformations
        matrices.method_22903();
        renderArm(matrices, currentTranslate, currentRotate, class_1268.field_5808);
        renderArm(matrices, currentTranslate, currentRotate, class_1268.field_5810);
        matrices.method_22909();
    }
}
