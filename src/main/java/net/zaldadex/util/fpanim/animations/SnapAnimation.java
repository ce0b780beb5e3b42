/*
 * Plays a four-phase main-hand motion keyed to progress times 10: a still start, an eased rise, a
 * hold and an eased drop. It calls stop() once scaled progress reaches 15.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class SnapAnimation extends DefaultFPAnimation {

    public SnapAnimation(String name) {
        DURATION = 0.5f;
        ANIMATION_NAME = name;
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        Vector3f translateVector = new Vector3f(0.0f, 0.0f, 0.0f);
        Vector3f rotateVector = new Vector3f(0.0f, 0.0f, 0.0f);

        // The phase bounds 1, 4, 8 and 15 are in scaled units, so the whole motion ends at
        // progress 1.5.
        float scaledProgress = progress * 10;

        // Phase 1: Initial Backward Movement
        if (scaledProgress < 1.0f) {
            translateVector.set(1.25f, -0.8f, 0.0f);
            rotateVector.set(50f, 70f, -20.0f);
        }
        // Phase 2: Gradual Forward Thrust
        else if (scaledProgress < 4.0f) {
            // Example: scaledProgress 2.5 gives phaseProgress 0.5 and easedProgress 0.0625, so the
            // arm has barely begun rising by mid-phase.
            float phaseProgress = (scaledProgress - 1.0f) / 3.0f;
            float easedProgress = (float) Math.pow(phaseProgress, 4);  // Ease in (t^4)

            translateVector.set(
                    1.4f,
                    class_3532.method_16439(easedProgress, -0.8f, -0.3f),
                    0.0f
            );
            rotateVector.set(
                    class_3532.method_48781(easedProgress, 50, 20),
                    70f,
                    -20.0f
            );
        }
        // Phase 3: Abrupt Block Stop
        else if (scaledProgress < 8.0f) {
            // Steady forward position (no movement, just hold)
            translateVector.set(1.25f, -0.3f, 0.0f);
            rotateVector.set(20f, 70f, -20.0f);
        }
        // Phase 4: Release and Deceleration
        else if (scaledProgress < 15.0f) {
            // This phase spans seven scaled units. For example, scaledProgress 11.5 gives 0.5,
            // which is cubed to 0.125 of the drop from -0.3 toward -1.2.
            float phaseProgress = (scaledProgress - 8.0f) / 7.0f;
            float easedProgress = phaseProgress * phaseProgress * phaseProgress;  // Ease in cubic

            translateVector.set(
                    1.25f,
                    class_3532.method_16439(easedProgress, -0.3f, -1.2f),
                    0.0f
            );
            rotateVector.set(20f, 70f, -20.0f);
        }
        else {
            // Past 15 scaled units nothing is rendered, because the return skips renderArm.
            stop();
            return;
        }

            renderArm(matrices, translateVector, rotateVector, class_1268.field_5808);
    }
}
