/*
 * Renders the main-hand arm at a fixed pose for a 30-unit duration, adding fresh random jitter on
 * every call so the arm trembles slightly from frame to frame.
 */
package net.zaldadex.util.fpanim.animations;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class OneHandedStaticSpellAnimation extends DefaultFPAnimation {

    private final Random random = new Random();

    public OneHandedStaticSpellAnimation(String name) {
        DURATION = 30f;
        ANIMATION_NAME = name;
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        Vector3f translateVector = new Vector3f(0.0f, 0.0f, 0.0f);
        Vector3f rotateVector = new Vector3f(0.0f, 0.0f, 0.0f);

        // Applying translation with slight noise
        float noiseScale = 0.005f;
        // Each component falls in [-0.0025, 0.0025), since nextFloat() - 0.5 spans [-0.5, 0.5) and
        // is scaled by 0.005.
        float xNoise = (random.nextFloat() - 0.5f) * noiseScale;
        float yNoise = (random.nextFloat() - 0.5f) * noiseScale;
        float zNoise = (random.nextFloat() - 0.5f) * noiseScale;
        translateVector.set(1.25f + xNoise, -0.8f + yNoise, 0.0f + zNoise);

        // Applying rotation with slight noise that grows with progress
        float rotationNoise = 0.00001f;
        // Rotation jitter scales with progress; at progress 1 each angle moves at most 0.00005
        // degrees from 50, 70 and -20.
        rotateVector.set(50f + ((random.nextFloat() - 0.5f) * rotationNoise * progress * 10),
                70f + ((random.nextFloat() - 0.5f) * rotationNoise * progress * 10),
                -20f + ((random.nextFloat() - 0.5f) * rotationNoise * progress * 10));

        renderArm(matrices, translateVector, rotateVector, class_1268.field_5808);
    }
}
