/*
 * Base for the first-person animations: keeps a running flag and a wall-clock start time, turns
 * elapsed time into a 0 to 1 progress and hands it to the subclass's applyAnimation on each
 * animate call. start must come first, since animate returns at once while not running. Subclasses
 * draw through renderArm, which forwards to the game renderer only when it implements IRenderArm,
 * and can add wobble with the two noise helpers.
 */
package net.zaldadex.util.fpanim.animations;

import net.zaldadex.util.fpanim.IAnimation;
import net.zaldadex.util.fpanim.IRenderArm;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Vector3f;

public abstract class DefaultFPAnimation implements IAnimation {
    protected float DURATION = 1.0f; //In seconds
    protected String ANIMATION_NAME = "DefaultFPAnimation";
    private long startTime;
    private boolean running = false;

    // Noise intensity settings (adjust for subtlety)
    protected static float TRANSLATION_NOISE_FREQ = 2.0f; // Frequency of translation vibration
    /**
     * Static, so one assignment anywhere changes the wobble of every subclass.
     */
    protected static float TRANSLATION_NOISE_AMPLITUDE = 0.005f; // Amplitude of translation vibration
    protected static float ROTATION_NOISE_FREQ = 3.0f; // Frequency of rotation vibration
    protected static float ROTATION_NOISE_AMPLITUDE = 1.0f; // Amplitude of rotation vibration

    /**
     * Setters store the given vector itself and getters return it, so changes through either
     * reference show on the next frame.
     */
    private Vector3f translationVector = new Vector3f();
    private Vector3f rotationVector = new Vector3f();

    /**
     * Passes getProgress(), recomputed now, rather than the progress the subclass received;
     * nothing is drawn if the renderer lacks IRenderArm.
     */
    protected void renderArm(class_4587 matrices, Vector3f translateVector, Vector3f rotateVector, class_1268 hand) {
        // Get the game renderer instance from the client
        class_757 gameRenderer = class_310.method_1551().field_1773;

        // Cast the game renderer to the IRenderArm interface
        if (gameRenderer instanceof IRenderArm iRenderArm) {
            // Call the renderArm method if the cast is successful
            iRenderArm.renderArm(matrices, getProgress(), translateVector, rotateVector, hand);
        }
    }

    @Override
    public void animate(class_4587 matrices, float tickDelta) {
        if (!running) return;

        float progress = getProgress();

        // On the frame that reaches the end, stop runs first but applyAnimation is still called
        // once with progress 1, so subclasses draw their final pose; the next animate returns
        // early.
        if (progress >= 1.0f) {
            progress = 1.0f;
            stop();
        }

        applyAnimation(matrices, progress);
    }

    protected float getProgress() {
        long currentTime = System.currentTimeMillis();
        // Elapsed seconds over DURATION, capped at 1: with DURATION 30 and 15000 ms elapsed the
        // result is 15 / 30 = 0.5. tickDelta plays no part, so timing follows the wall clock.
        return Math.min((float)(currentTime - startTime) / 1000.0f / DURATION, 1.0f);
    }

    protected abstract void applyAnimation(class_4587 matrices, float progress);

    @Override
    public void start() {
        this.running = true;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void stop() {
        this.running = false;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public String getAnimationName() {
        return this.ANIMATION_NAME;
    }

    public void setTranslationVector(Vector3f vector){
        this.translationVector = vector;
    }

    public void setRotationVector(Vector3f vector){
        this.rotationVector = vector;
    }

    public  Vector3f getTranslationVector(){
        return this.translationVector;
    }

    public Vector3f getRotationVector(){
        return this.rotationVector;
    }

    // Add a small sinusoidal wobble to the translation
    protected Vector3f applyTranslationNoise(Vector3f original, float time) {
        float noiseX = class_3532.method_15374(time * TRANSLATION_NOISE_FREQ * (float) Math.PI * 2) * TRANSLATION_NOISE_AMPLITUDE;
        // The +0.3 and +0.6 second offsets put the three axes out of step.
        float noiseY = class_3532.method_15374((time + 0.3f) * TRANSLATION_NOISE_FREQ * (float) Math.PI * 2) * TRANSLATION_NOISE_AMPLITUDE;
        float noiseZ = class_3532.method_15374((time + 0.6f) * TRANSLATION_NOISE_FREQ * (float) Math.PI * 2) * TRANSLATION_NOISE_AMPLITUDE;
        return new Vector3f(original).add(noiseX, noiseY, noiseZ);
    }

    // Add a small sinusoidal wobble to the rotation
    protected  Vector3f applyRotationNoise(Vector3f original, float time) {
        // Rotation axes are offset by adding 1, 2 and 3 inside the argument; both helpers return a
        // new vector and leave original unchanged.
        float noiseX = class_3532.method_15374(time * ROTATION_NOISE_FREQ * (float) Math.PI * 2 + 1.0f) * ROTATION_NOISE_AMPLITUDE;
        float noiseY = class_3532.method_15374(time * ROTATION_NOISE_FREQ * (float) Math.PI * 2 + 2.0f) * ROTATION_NOISE_AMPLITUDE;
        float noiseZ = class_3532.method_15374(time * ROTATION_NOISE_FREQ * (float) Math.PI * 2 + 3.0f) * ROTATION_NOISE_AMPLITUDE;
        return new Vector3f(original).add(noiseX, noiseY, noiseZ);
    }
}
