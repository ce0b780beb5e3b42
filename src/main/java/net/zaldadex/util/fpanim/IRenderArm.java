/*
 * Hook that DefaultFPAnimation.renderArm calls on the game renderer; runningTime receives that
 * animation's progress fraction from 0 to 1.
 */
package net.zaldadex.util.fpanim;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public interface IRenderArm {
    void renderArm(class_4587 matrices, float runningTime, Vector3f translateVector, Vector3f rotateVector, class_1268 hand);
}
