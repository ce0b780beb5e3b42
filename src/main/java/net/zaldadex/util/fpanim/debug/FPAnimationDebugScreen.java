/*
 * Opens an editing screen for the first-person debug pose. It starts the "debugger" animation, and
 * when the animator's current animation is a DebuggerAnimation it adds six sliders seeded from
 * that animation's translation and rotation vectors. Each slider converts its normalized position
 * into a parameter range and writes one vector component back on every change. A Reset button
 * calls reset() on the animation, and each screen tick asks the animator to play "debugger" again.
 */
package net.zaldadex.util.fpanim.debug;

import net.zaldadex.util.fpanim.FPAnimator;
import net.zaldadex.util.fpanim.IAnimation;
import net.zaldadex.util.fpanim.animations.DebuggerAnimation;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.joml.Vector3f;

public class FPAnimationDebugScreen extends class_437 {

    /**
     * Shared with every slider; each one looks up the current animation through the animator
     * instead of holding the animation itself.
     */
    private final FPAnimator fpAnimator;

    public FPAnimationDebugScreen(FPAnimator fpAnimator) {
        super(class_2561.method_30163("FP Animation Debugger - by examplemodder"));
        this.fpAnimator = fpAnimator;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int sliderWidth = 150; // reasonable width
        int sliderHeight = 20;
        int xPosition = sliderWidth / 2;
        // Sliders stack downward from here, 25 pixels apart, so the sixth sits 125 pixels below
        // the first.
        int yPosition = field_22790 / 4 + 20; // start a bit lower to not touch the top
        int yIncrement = 25; // enough space between sliders

        // Translation sliders span 4 units and rotation sliders span 720; these bounds feed each
        // slider's normalization.
        double minTranslate = -2.0;
        double maxTranslate = 2.0;
        double minRotate = -360.0;
        double maxRotate = 360.0;

        // Started before the lookup below. If getCurrentAnimation() then returns something other
        // than a DebuggerAnimation, no sliders are added and only the Reset button appears.
        fpAnimator.playAnimation("debugger");

        IAnimation currentAnimation = fpAnimator.getCurrentAnimation();
        if (currentAnimation instanceof DebuggerAnimation debuggerAnimation) {
            Vector3f translationVector = debuggerAnimation.getTranslationVector();
            Vector3f rotationVector = debuggerAnimation.getRotationVector();

            double initialTranslateX = translationVector.x;
            double initialTranslateY = translationVector.y;
            double initialTranslateZ = translationVector.z;
            double initialRotateX = rotationVector.x;
            double initialRotateY = rotationVector.y;
            double initialRotateZ = rotationVector.z;

            class_357 translateXSlider = new AnimationParameterSlider(xPosition, yPosition, sliderWidth, sliderHeight, class_2561.method_43470("Translate X"), initialTranslateX, minTranslate, maxTranslate, fpAnimator);
            method_37063(translateXSlider);

            class_357 translateYSlider = new AnimationParameterSlider(xPosition, yPosition + yIncrement, sliderWidth, sliderHeight, class_2561.method_43470("Translate Y"), initialTranslateY, minTranslate, maxTranslate, fpAnimator);
            method_37063(translateYSlider);

            class_357 translateZSlider = new AnimationParameterSlider(xPosition, yPosition + (yIncrement * 2), sliderWidth, sliderHeight, class_2561.method_43470("Translate Z"), initialTranslateZ, minTranslate, maxTranslate, fpAnimator);
            method_37063(translateZSlider);

            class_357 rotateXSlider = new AnimationParameterSlider(xPosition, yPosition + (yIncrement * 3), sliderWidth, sliderHeight, class_2561.method_43470("Rotate X"), initialRotateX, minRotate, maxRotate, fpAnimator);
            method_37063(rotateXSlider);

            class_357 rotateYSlider = new AnimationParameterSlider(xPosition, yPosition + (yIncrement * 4), sliderWidth, sliderHeight, class_2561.method_43470("Rotate Y"), initialRotateY, minRotate, maxRotate, fpAnimator);
            method_37063(rotateYSlider);

            class_357 rotateZSlider = new AnimationParameterSlider(xPosition, yPosition + (yIncrement * 5), sliderWidth, sliderHeight, class_2561.method_43470("Rotate Z"), initialRotateZ, minRotate, maxRotate, fpAnimator);
            method_37063(rotateZSlider);
        }

        // Reset button - lower at the bottom
        class_4185 resetButton = class_4185.method_46430(class_2561.method_30163("Reset"), (buttonWidget) -> {
            // Reset does nothing unless an animation is playing and that animation is a
            // DebuggerAnimation.
            if (fpAnimator.isPlayingAnimation()) {
                IAnimation currentAnim = fpAnimator.getCurrentAnimation();
                if (currentAnim instanceof DebuggerAnimation debuggerAnimation) {
                    debuggerAnimation.reset();
                }
            }
        }).method_46431();

        resetButton.method_48229((field_22789/2)-75, field_22790-30); // 30 pixels from bottom
        method_37063(resetButton);
    }


    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // intentionally empty
    }

    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Requested on every tick while the screen is open; the branch below takes no action for a
        // DebuggerAnimation.
        fpAnimator.playAnimation("debugger");

        if (fpAnimator.isPlayingAnimation()) {
            IAnimation currentAnimation = fpAnimator.getCurrentAnimation();
            if (currentAnimation instanceof DebuggerAnimation) {
                // Debugger 1st person animation does not use ticks
            }
        }
    }
    /**
     * A slider bound to one parameter by its label text. Its stored value is normalized to 0..1
     * and mapped back to [minValue, maxValue] whenever it is shown or applied.
     */
    public static class AnimationParameterSlider extends class_357 {
        private final String parameterName;
        private final FPAnimator fpAnimator;
        private final double minValue;
        private final double maxValue;

        public AnimationParameterSlider(int x, int y, int width, int height, class_2561 text, double value, double minValue, double maxValue, FPAnimator fpAnimator) {
            // Normalizes the starting value: a rotation of 45 in -360..360 gives 405 / 720 =
            // 0.5625.
            super(x, y, width, height, text, (value - minValue) / (maxValue - minValue));
            // The label text becomes the switch key in method_25344, so it must match one of the
            // six case strings exactly; otherwise no component changes.
            this.parameterName = text.getString();
            this.fpAnimator = fpAnimator;
            this.minValue = minValue;
            this.maxValue = maxValue;
            // Called once here so the label shows the formatted value from the start, not just the
            // bare name.
            method_25346();
        }

        @Override
        protected void method_25346() {
            double parameterValue = mapSliderValueToParameterRange(field_22753);
            // Shows two decimals, for example "Rotate X: 45.00".
            method_25355(class_2561.method_43470(parameterName + ": " + String.format("%.2f", parameterValue)));
        }

        @Override
        protected void method_25344() {
            // Reads the current slider value on each call, so dragging writes the newly mapped
            // value straight into the animation.
            double parameterValue = mapSliderValueToParameterRange(field_22753);
            if (fpAnimator.isPlayingAnimation()) {
                IAnimation currentAnimation = fpAnimator.getCurrentAnimation();
                if (currentAnimation instanceof DebuggerAnimation debuggerAnimation) {
                    Vector3f translationVector = debuggerAnimation.getTranslationVector();
                    Vector3f rotationVector = debuggerAnimation.getRotationVector();

                    // Only one component changes per call; the others keep whatever the vectors
                    // already held.
                    switch (parameterName) {
                        case "Translate X":
                            translationVector.x = (float) parameterValue;
                            break;
                        case "Translate Y":
                            translationVector.y = (float) parameterValue;
                            break;
                        case "Translate Z":
                            translationVector.z = (float) parameterValue;
                            break;
                        case "Rotate X":
                            rotationVector.x =  (float) parameterValue;
                            break;
                        case "Rotate Y":
                            rotationVector.y = (float) parameterValue;
                            break;
                        case "Rotate Z":
                            rotationVector.z = (float) parameterValue;
                            break;
                    }

                    // Both vectors are handed back through the setters, even though only one was
                    // edited.
                    debuggerAnimation.setTranslationVector(translationVector);
                    debuggerAnimation.setRotationVector(rotationVector);
                }
            }
        }

        public double mapSliderValueToParameterRange(double sliderValue) {
            // Inverse of the constructor's normalization: slider value 0.5625 in -360..360 gives
            // -360 + 0.5625 × 720 = 45.
            return minValue + (sliderValue * (maxValue - minValue));
        }

        private double mapParameterValueToSliderValue(double parameterValue) {
            return (parameterValue - minValue) / (maxValue - minValue);
        }
    }
}
