package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * Recoil from the clap_hold end pose. The initial translation and the rotation equal that
 * animation's end values, so switching from it does not jump.
 */
public class ClapHoldShootAnimation extends DefaultFPAnimation {
    private final float animationDuration = 5F;  // In ticks
    private final int holdDuration = 600;

    public ClapHoldShootAnimation(String name) {
        this.DURATION = 30F; // Total animation length
        this.ANIMATION_NAME = name;
    }

    // Easing function: Ease-out for pulling away, ease-in for returning
    private float easeOutCubic(float t) {
        return 1 - (float)Math.pow(1 - t, 3);
    }

    private float easeInCubic(float t) {
        return t * t * t;
    }

    // Vibration effect for a more dynamic shooting feel
    private void addVibrationEffect(Vector3f translation, float progress) {
        float vibrationStrength = 0.05f * (1 - progress);  // Subtle vibration, fading out by the end of the return
        translation.x += class_3532.method_15374(progress * 20) * vibrationStrength;
        translation.y += class_3532.method_15362(progress * 20) * vibrationStrength;
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        float totalDuration = DURATION * 20;  // Total animation ticks
        float normalizedProgress = progress * totalDuration;
        // Halfway is 2.5 ticks. Ticks 0 to 2.5 pull out, 2.5 to 5 return with vibration, and after
        // that the pose holds.
        float halfway = animationDuration * 0.5f;

        // Initial positions
        Vector3f initialTranslation = new Vector3f(1.00f, 0.25f, -0.4f);
        Vector3f impactTranslation = new Vector3f(1.00f, 0.30f, 0.20f);
        Vector3f currentTranslation = new Vector3f(initialTranslation);

        // Constant rotation for simplicity (only translation changes)
        Vector3f constantRotation = new Vector3f(-35f, 70f, -35f);

        // Pulling away phase (ease out)
        if (normalizedProgress <= halfway) {
            // Ease-out: at 0.5 of the first half the hand has already covered 0.875 of the
            // distance.
            float easedProgress = easeOutCubic(normalizedProgress / halfway);
            currentTranslation.set(
                    class_3532.method_16439(easedProgress, initialTranslation.x, impactTranslation.x),
                    class_3532.method_16439(easedProgress, initialTranslation.y, impactTranslation.y),
                    class_3532.method_16439(easedProgress, initialTranslation.z, impactTranslation.z)
            );
        }
        // Return phase with shake effect (ease in)
        else if (normalizedProgress <= animationDuration) {
            // Ease-in back, so at tick 5 the interpolation lands exactly on the initial
            // translation that the hold uses.
            float easedProgress = easeInCubic((normalizedProgress - halfway) / halfway);
            currentTranslation.set(
                    class_3532.method_16439(easedProgress, impactTranslation.x, initialTranslation.x),
                    class_3532.method_16439(easedProgress, impactTranslation.y, initialTranslation.y),
                    class_3532.method_16439(easedProgress, impactTranslation.z, initialTranslation.z)
            );
            // Add vibration effect while returning
            addVibrationEffect(currentTranslation, (normalizedProgress - halfway) / halfway);
        }
        // Hold phase before ending
        else if (normalizedProgress <= animationDuration + holdDuration) {
            currentTranslation.set(initialTranslation);
        }
        else {
            // With 600 total ticks and progress capped at 1, tick 605 is never reached. The base
            // class ends this at 30 s.
            stop();
            return;
        }

        // Apply animation transformations
        renderArm(matrices, currentTranslation, constantRotation, class_1268.field_5808);
        renderArm(matrices, currentTranslation, constantRotation, class_1268.field_5810);
    }
}
