/*
 * Drives both arms through a two-phase spell pose. Progress is scaled into frame-like units, and
 * the first 4 units ease both hands from their start poses to their end poses along a cubic curve.
 * The end pose is then held until 604 units, after which stop() is called and nothing is drawn.
 * Noise from the inherited helpers is layered onto every drawn frame, and the constructor tunes
 * its frequency and amplitude.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class PowerfulOneHandedSpellAnimation extends DefaultFPAnimation {

    /**
     * Length of the easing phase in the same units as normalizedProgress, so it covers progress 0
     * to 4/600.
     */
    private final float animationDuration = 4f;
    /**
     * Number of units the end pose is held after the easing phase; added to animationDuration, it
     * sets the stop threshold of 604.
     */
    private final int holdDuration = 600;

    public PowerfulOneHandedSpellAnimation(String name) {
        DURATION = 30f;
        ANIMATION_NAME = name;
        TRANSLATION_NOISE_FREQ = 1.5f; // Slow, organic vibration
        TRANSLATION_NOISE_AMPLITUDE = 0.0025f; // Small but noticeable
        ROTATION_NOISE_FREQ = 2f; // Subtle rotation noise
        ROTATION_NOISE_AMPLITUDE = 0.5f; // Minimal rotation noise
    }

    // Easing function for a natural, soft push-forward feel
    private float easeIn(float t) {
        // Cubing keeps early motion small: t = 0.5 gives 0.125 and t = 0.9 gives 0.729, while 0
        // and 1 map to themselves.
        return t * t * t; // Slow start, faster finish
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // DURATION 30 times 20 gives 600, so progress 1.0 becomes 600 units.
        float totalDuration = DURATION * 20f;
        float normalizedProgress = (progress * totalDuration);

        // Main hand — mystical rise
        Vector3f mainStartTranslate = new Vector3f(1.67f, -0.6f, -0.96f); // Low resting
        Vector3f mainEndTranslate = new Vector3f(1.56f, -0.3f, -1.1f); // Raised above shoulder
        Vector3f mainStartRotate = new Vector3f(17f, 122f, -40f); // Hanging naturally
        // Only the x angle differs from the start rotation, so the main hand swings through 87
        // degrees about one axis while the other two angles stay fixed.
        Vector3f mainEndRotate = new Vector3f(-70f, 122f, -40f); // Hands out, channeling power

        // Off hand — steady, reinforcing stance
        Vector3f offStartTranslate = new Vector3f(1.25f, -0.35f, -0.24f); // Matches initial
        Vector3f offEndTranslate = new Vector3f(1.4f, -0.5f, -0.4f); // Close, forming a shield

        Vector3f offStartRotate = new Vector3f(29f, 93f, -19f); // Slipped down
        Vector3f offEndRotate = new Vector3f(39f, 101.41f, -20f); // Upright, unwavering

        Vector3f mainCurrentTranslate, mainCurrentRotate, offCurrentTranslate, offCurrentRotate;

        // Example: progress 0.005 gives normalizedProgress 3, phaseProgress 0.75 and easedProgress
        // about 0.42. Each hand's values are then passed to class_3532.method_16439 with that
        // eased value and their start and end components.
        if (normalizedProgress < animationDuration) {
            // Phase 1: Ascension with Easing
            float phaseProgress = (normalizedProgress) / animationDuration;
            float easedProgress = easeIn(Math.min(phaseProgress, 1f));

            // Main hand — smooth rise with acceleration
            mainCurrentTranslate = new Vector3f(
                    class_3532.method_16439(easedProgress, mainStartTranslate.x, mainEndTranslate.x),
                    class_3532.method_16439(easedProgress, mainStartTranslate.y, mainEndTranslate.y),
                    class_3532.method_16439(easedProgress, mainStartTranslate.z, mainEndTranslate.z)
            );

            mainCurrentRotate = new Vector3f(
                    class_3532.method_16439(easedProgress, mainStartRotate.x, mainEndRotate.x),
                    class_3532.method_16439(easedProgress, mainStartRotate.y, mainEndRotate.y),
                    class_3532.method_16439(easedProgress, mainStartRotate.z, mainEndRotate.z)
            );

            // Off hand — solid, steady shift
            offCurrentTranslate = new Vector3f(
                    class_3532.method_16439(easedProgress, offStartTranslate.x, offEndTranslate.x),
                    class_3532.method_16439(easedProgress, offStartTranslate.y, offEndTranslate.y),
                    class_3532.method_16439(easedProgress, offStartTranslate.z, offEndTranslate.z)
            );

            offCurrentRotate = new Vector3f(
                    class_3532.method_16439(easedProgress, offStartRotate.x, offEndRotate.x),
                    class_3532.method_16439(easedProgress, offStartRotate.y, offEndRotate.y),
                    class_3532.method_16439(easedProgress, offStartRotate.z, offEndRotate.z)
            );

        } else {
            // Phase 2: Hold Position (Channeling Power)
            mainCurrentTranslate = new Vector3f(mainEndTranslate);
            mainCurrentRotate = new Vector3f(mainEndRotate);
            offCurrentTranslate = new Vector3f(offEndTranslate);
            offCurrentRotate = new Vector3f(offEndRotate);

            // Holding lasts while normalizedProgress is below 604, that is, until progress reaches
            // about 1.0067. From then on, stop() is called and the method returns before any noise
            // or rendering.
            if (!(normalizedProgress < animationDuration + holdDuration)) {
                stop();
                return;
            }
        }

        // Add procedural noise for aura-like tension
        float time = normalizedProgress / 20f;
        mainCurrentTranslate = applyTranslationNoise(mainCurrentTranslate, time);
        mainCurrentRotate = applyRotationNoise(mainCurrentRotate, time);
        offCurrentTranslate = applyTranslationNoise(offCurrentTranslate, time);
        offCurrentRotate = applyRotationNoise(offCurrentRotate, time);

        // Render both arms
        matrices.method_22903();
            // Both arms are drawn between matrices.method_22903() and method_22909(). The main
            // hand is drawn first and the off hand second, each with its own noisy pose.
            renderArm(matrices, mainCurrentTranslate, mainCurrentRotate, class_1268.field_5808);
            renderArm(matrices, offCurrentTranslate, offCurrentRotate, class_1268.field_5810);
        matrices.method_22909();
    }
}
