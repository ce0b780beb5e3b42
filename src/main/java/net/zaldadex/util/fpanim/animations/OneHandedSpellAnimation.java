/*
 * Swings one arm, class_1268.field_5808, from a start pose to an end pose with a cubic ease and
 * then holds it for the rest of a 30-second run. Progress from DefaultFPAnimation becomes a tick
 * count (× 600) that picks between the motion and hold phases.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class OneHandedSpellAnimation extends DefaultFPAnimation {
    /**
     * The swing takes 3 of 600 ticks, the first 0.5% of progress or 150 ms; the hold window runs
     * to 603 ticks, past the 600 that capped progress can reach, so the run ends through animate's
     * stop at progress 1.
     */
    private final float animationDuration = 3F;
    private final int holdDuration = 600;

    public OneHandedSpellAnimation(String name) {
        this.DURATION = 30F;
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
        Vector3f startTranslate = new Vector3f(1.67f, -0.60f, -0.96f);
        Vector3f endTranslate = new Vector3f(1.67f, -0.50f, -0.96f);
        Vector3f startRotate = new Vector3f(17f, 122f, -40f);
        Vector3f endRotate = new Vector3f(-60f, 122f, -40f);

        Vector3f currentTranslate;
        Vector3f currentRotate;

        if (normalizedProgress < animationDuration) {
            // Phase 1: Animation - Transition over animationDuration
            float phaseProgress = normalizedProgress / animationDuration;
            // At half the phase the eased value is 0.5³ = 0.125, so most of the swing happens near
            // the end of the 3 ticks.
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
        matrices.method_22909();
    }
}
