package net.zaldadex.util.fpanim.animations;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class TwoHandedStaticSpellAnimation extends DefaultFPAnimation {

    private final Random random = new Random();

    public TwoHandedStaticSpellAnimation(String name) {
        DURATION = 30f;
        ANIMATION_NAME = name;
    }

    // Helper method to calculate a semi-random offset
    private float getRandomOffset(float magnitude) {
        // With nextFloat in [0, 1), the result lies in [-magnitude, magnitude).
        return (random.nextFloat() - 0.5f) * 2 * magnitude; // Generates offset between -magnitude and +magnitude
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // Base translation and rotation for hands holding the book
        Vector3f translateVector = new Vector3f(1.3f, 0.25f, -0.1f); // Adjust as needed for the book
        Vector3f rotateVector = new Vector3f(-35f, 70f, -35f); // Palms facing each other

        // Add time-based oscillation for a natural "floating" effect
        float translationMagnitude = 0.002f; // Small world drift
        float rotationMagnitude = 0.002f;    // Slight tilts

        // Apply natural floating offsets to simulate hands resisting the book's movement
        translateVector.add(
                (float) (getRandomOffset(translationMagnitude) + Math.sin(progress * 10 * Math.PI) * 0.02f),
                getRandomOffset((float) (translationMagnitude + Math.sin(progress * 0.05f * Math.PI) * 0.02f)), // (Mostly) Vertical drift
                getRandomOffset(translationMagnitude) // Depth drift
        );

        rotateVector.add(
                getRandomOffset(rotationMagnitude),
                getRandomOffset(rotationMagnitude), // Very Small horizontal hand position
                getRandomOffset(rotationMagnitude)
        );

        // Render both hands with hardcoded positions
        renderArm(matrices, translateVector, rotateVector, class_1268.field_5808); // Right hand
        renderArm(matrices, translateVector, rotateVector, class_1268.field_5810);  // Left hand
    }
}
