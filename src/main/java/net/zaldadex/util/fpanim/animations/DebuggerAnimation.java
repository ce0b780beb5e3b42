/*
 * Draws only the class_1268.field_5808 arm at whatever translation and rotation were last stored
 * on this instance, until the 30-second run ends.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

public class DebuggerAnimation extends DefaultFPAnimation {
    public DebuggerAnimation(String name){
        this.DURATION = 30F; // In seconds
        this.ANIMATION_NAME = name;
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        Vector3f translationVector = this.getTranslationVector();
        Vector3f rotationVector = this.getRotationVector();
        renderArm(matrices, translationVector, rotationVector, class_1268.field_5808);
    }

    /**
     * Stores fresh zero vectors instead of changing the old ones, so a vector fetched earlier
     * through the getters no longer affects rendering.
     */
    public void reset(){
        this.setTranslationVector(new Vector3f(0f, 0f, 0f));
        this.setRotationVector(new Vector3f(0f, 0f, 0f));
    }
}
