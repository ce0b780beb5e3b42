/*
 * Holds both arms in one fixed guard pose for 30 seconds; progress is ignored, and unlike the
 * eased animations the two renderArm calls are not wrapped in method_22903 and method_22909.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class GuardAnimation extends DefaultFPAnimation {
    public GuardAnimation(String name){
        this.DURATION = 30F; // In seconds
        this.ANIMATION_NAME = name;
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        Vector3f translateVector = new Vector3f(1.4f, -0.7f, -0.3f);
        Vector3f rotateVector = new Vector3f(45f, 85f, -40f);

        renderArm(matrices, translateVector, rotateVector, class_1268.field_5808);
        renderArm(matrices, translateVector, rotateVector, class_1268.field_5810);
    }
}
