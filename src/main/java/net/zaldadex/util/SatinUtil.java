/*
 * Drives the client's full-screen shader effects from a shared table of active effects and sends
 * server-side packets that start them. The table `currentEffects` maps each `ShaderEffect` to its
 * start time and duration. `tick` removes entries whose time has run out, resetting their counters
 * through `onRemove`. `run` feeds each remaining entry's 0–1 progress to `applyEffect`, which
 * picks the matching render method. The render methods set uniforms on the `ManagedShaderEffect`
 * returned by `ShaderEffect.get()` and draw it. Static fields hold the per-effect counters and
 * colours that these methods read and advance.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJKClient;
import net.zaldadex.config.players.ModConfig;
import net.zaldadex.network.packets.S2C.SetCircleRaySatinShaderPacket;
import net.zaldadex.network.packets.S2C.SetColorSatinShaderPacket;
import net.zaldadex.network.packets.S2C.SetSatinShaderPacket;
import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;

import org.joml.Vector3f;
import org.ladysnake.satin.api.managed.ManagedShaderEffect;

public class SatinUtil {

    /**
     * Captured once when the class is initialised; `normalizedTime` measures from this point, so
     * start times are small millisecond offsets rather than epoch values.
     */
    private static final long modLoadTime = System.currentTimeMillis();

    /**
     * Keyed by effect, so each effect has at most one active entry. `tick` both reads and prunes
     * this map, while `run` only reads it.
     */
    public static HashMap<ShaderEffect, EffectData> currentEffects  = new HashMap<>();
    /**
     * Shared by `FADE_IN` and `FADE_OUT`: fade-in raises it toward 1 and fade-out lowers it toward
     * 0. Neither `tick` nor `onRemove` resets it, so the level carries over from one fade to the
     * next.
     */
    public static float fadeLevel = 0.0f;
    /**
     * Rises by 0.1 per render call up to 1, and is reset to 0 by `onRemove` when `BLACK_AND_WHITE`
     * expires.
     */
    private static float blackAndWhiteLevel = 0.0f;
    private static float testLevel = 0.0f;
    /**
     * Advanced by `tickDelta * 0.02` per render and capped at 1; reset to 0 when `CIRCLE_RAY`
     * expires.
     */
    private static float circleRayTime = 0.0f;
    /**
     * Unlike the other counters, this one is advanced in `tick` through `onAdd` (plus 1 per tick
     * while `COLOR` is active), not per rendered frame.
     */
    private static float colorTime = 0.0f;
    /**
     * Read in this order as the `circleColor`, `innerCircleColor` and `innerLightColor` uniforms.
     * The array is final, but each vector is mutable and is read fresh on every frame.
     */
    public static final Vector3f[] circleRayColors = {
            new Vector3f(0.0f,0.0f,0.0f),
            new Vector3f(0.0f,0.0f,0.0f),
            new Vector3f(0.0f,0.0f,0.0f)
    };
    /**
     * Sent as `color1`..`color3` with alpha fixed at 1.0.
     */
    public static final Vector3f[] colorColors = {
            new Vector3f(0.0f,0.0f,0.0f),
            new Vector3f(0.0f,0.0f,0.0f),
            new Vector3f(0.0f,0.0f,0.0f)
    };
    /**
     * Passed to the shader as 1.0 or 0.0 under the uniform `transitionColors`.
     */
    public static boolean transitionColor = false;
    public static float tintStrength = 0.0f;

    /**
     * Index 0 becomes `color1Duration` and index 1 becomes `color2Duration`, each converted to
     * float.
     */
    public static final Integer[] colorDuration = {
            0,
            0
    };

    /**
     * `startTime` is in `normalizedTime` milliseconds. `duration` is compared directly against
     * milliseconds elapsed in both `tick` and `run`.
     */
    public static class EffectData {
        public long startTime;
        public int duration;

        public EffectData(long startTime, int duration) {
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    public enum ShaderEffect {
        NONE,
        BLACK_AND_WHITE,
        FADE_IN,
        FADE_OUT,
        SCREEN_SHAKE,
        BLACK,
        TEST,
        CIRCLE_RAY,
        RIPPLE,
        COLOR,
        LIGHT_RAY,
        CHROMATIC_ABERRATION;

        public int getOrdinal() {
            return this.ordinal();
        }
        /**
         * Inverse of `getOrdinal`. An ordinal outside 0..11 throws
         * `ArrayIndexOutOfBoundsException` from the array access.
         */
        public static ShaderEffect fromOrdinal(int ordinal) {
            return values()[ordinal];
        }
        /**
         * `FADE_IN` and `FADE_OUT` share one shader object. `NONE` yields null, and every render
         * method checks for null before use.
         */
        public ManagedShaderEffect get(){
            ManagedShaderEffect effect;
            switch(this) {
                case NONE -> effect = null;
                case BLACK_AND_WHITE -> effect = ProjectJJKClient.BLACK_AND_WHITE;
                case FADE_IN, FADE_OUT -> effect = ProjectJJKClient.FADE;
                case SCREEN_SHAKE -> effect = ProjectJJKClient.SCREEN_SHAKE;
                case BLACK -> effect = ProjectJJKClient.BLACK;
                case TEST -> effect = ProjectJJKClient.TEST;
                case CIRCLE_RAY -> effect = ProjectJJKClient.CIRCLE_RAY;
                case RIPPLE -> effect = ProjectJJKClient.RIPPLE;
                case COLOR -> effect = ProjectJJKClient.COLOR;
                case LIGHT_RAY -> effect = ProjectJJKClient.LIGHT_RAY;
                case CHROMATIC_ABERRATION -> effect = ProjectJJKClient.CHROMATIC_ABERRATION;
                default -> throw new MatchException(null, null);
            }
            return effect;
        }
    }

    /**
     * Example: an entry started at 1000 with duration 500 is kept at time 1400. At time 1600, 600
     * ≥ 500, so it is queued for removal.
     */
    public static void tick() {
        long currentTime = normalizedTime();
        // Removal is deferred to a second loop, because removing from a `HashMap` while iterating
        // its `entrySet` throws `ConcurrentModificationException`.
        List<ShaderEffect> toRemove = new ArrayList<>();
        for (Map.Entry<ShaderEffect, EffectData> entry : currentEffects.entrySet()) {
            long elapsedTime = currentTime - entry.getValue().startTime;
            if(elapsedTime >= entry.getValue().duration)toRemove.add(entry.getKey());
            // Runs for every entry still in the map on this tick, including one just queued for
            // removal.
            onAdd(entry.getKey());
        }

        for (ShaderEffect effect : toRemove) {
            // Resets the effect's counter before dropping its entry, so a later start of the same
            // effect begins from 0.
            onRemove(effect);
            currentEffects.remove(effect);
        }
    }

    /**
     * Always non-negative as long as the system clock does not move backwards.
     */
    public static long normalizedTime() {
        return System.currentTimeMillis() - modLoadTime;
    }

    public static void onAdd(ShaderEffect effect){
        switch(effect){
            case COLOR -> colorTime += 1.0f;
        }
    }
    public static void onRemove(ShaderEffect effect) {
        switch (effect) {
            case BLACK_AND_WHITE -> blackAndWhiteLevel = 0.0f;
            case TEST -> testLevel = 0.0f;
            case CIRCLE_RAY -> circleRayTime = 0.0f;
            case COLOR -> colorTime = 0.0f;
        }
    }

    /**
     * Instance method, unlike the rest of the class. It iterates the static map that `tick`
     * prunes, so an expired effect keeps rendering at progress 1 until the next `tick`.
     */
    public void run(float tickDelta) {
        long currentTime = normalizedTime();

        for (Map.Entry<ShaderEffect, EffectData> entry : currentEffects.entrySet()) {
            ShaderEffect currentEffect = entry.getKey();
            long elapsedTime = currentTime - entry.getValue().startTime;
            // Example: elapsed 250 with duration 1000 gives 0.25; elapsed 1200 is clamped to 1.0.
            // A duration of 0 with any positive elapsed time gives infinity, which `Math.min`
            // clamps to 1.
            float progress = Math.min(1.0f, (float) elapsedTime / entry.getValue().duration);

            applyEffect(currentEffect, progress, tickDelta);
        }
    }

    private void applyEffect(ShaderEffect effect, float progress, float tickDelta) {
        // With `photosensitiveMode` on, the effects in this switch are skipped entirely, while
        // their map entries still expire normally.
        if(!ModConfig.photosensitiveMode) {
            switch (effect) {
                case BLACK_AND_WHITE -> renderBlackAndWhiteEffect(effect, progress, tickDelta);
                case BLACK -> renderBlackEffect(effect, progress, tickDelta);
                case TEST -> renderTestEffect(effect, progress, tickDelta);
                case CIRCLE_RAY -> renderCircleRayEffect(effect, progress, tickDelta);
                case COLOR -> renderColorEffect(effect, progress, tickDelta);
                case LIGHT_RAY -> renderLightRayEffect(effect, progress, tickDelta);
                case CHROMATIC_ABERRATION -> renderChromaticAberrationEffect(effect, progress, tickDelta);
            }
        }
        // These four effects render regardless of `photosensitiveMode`.
        switch (effect){
            case FADE_IN -> renderFadeInEffect(effect, progress, tickDelta);
            case FADE_OUT -> renderFadeOutEffect(effect, progress, tickDelta);
            case SCREEN_SHAKE -> renderScreenShakeEffect(effect, progress, tickDelta);
            case RIPPLE -> renderRippleEffect(effect, progress, tickDelta);
        }
    }

    private void renderColorEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        ManagedShaderEffect color = effect.get();
        // This is a tick count taken from `colorTime`, not the `progress` argument, which this
        // method never reads.
        color.setUniformValue("effectTime", colorTime);
        color.setUniformValue("color1", colorColors[0].x, colorColors[0].y, colorColors[0].z, 1.0f);
        color.setUniformValue("color2", colorColors[1].x, colorColors[1].y, colorColors[1].z, 1.0f);
        color.setUniformValue("color3", colorColors[2].x, colorColors[2].y, colorColors[2].z, 1.0f);
        color.setUniformValue("transitionColors", transitionColor ? 1.0f : 0.0f);
        color.setUniformValue("color1Duration", colorDuration[0].floatValue());
        color.setUniformValue("color2Duration", colorDuration[1].floatValue());
        color.setUniformValue("tintStrength", tintStrength);
        effect.get().render(tickDelta);
    }

    private void renderChromaticAberrationEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        ManagedShaderEffect chromaticAberration = effect.get();
        class_310 client = class_310.method_1551();
        class_1041 window = client.method_22683();
        float width = window.method_4486();
        float height = window.method_4502();

        // Runs after the null check on `effect.get()`. When `client.field_1687` is null, no
        // uniforms are set and nothing is drawn this frame.
        if (client.field_1687 == null) return;

        chromaticAberration.setUniformValue("uResolution", width, height);
        chromaticAberration.setUniformValue("aberrationAmount", 0.04f);
        effect.get().render(tickDelta);
    }

    private void renderLightRayEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        ManagedShaderEffect lightRay = effect.get();
        class_310 client = class_310.method_1551();
        class_1041 window = client.method_22683();
        float width = window.method_4486();
        float height = window.method_4502();

        if (client.field_1687 == null) return;

        lightRay.setUniformValue("uResolution", width, height);
        effect.get().render(tickDelta);
    }

    private void renderRippleEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        ManagedShaderEffect ripple = effect.get();
        class_310 client = class_310.method_1551();
        class_1041 window = client.method_22683();
        float width = window.method_4486();
        float height = window.method_4502();

        if (client.field_1687 == null) return;

        // `iTime` comes from `client.field_1687.method_8510()`, while `effectTime` carries the 0–1
        // progress from `run`.
        ripple.setUniformValue("iTime", (float) client.field_1687.method_8510());
        ripple.setUniformValue("iResolution", width, height);
        ripple.setUniformValue("effectTime", progress);
        effect.get().render(tickDelta);
    }

    private void renderScreenShakeEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        ManagedShaderEffect shake = effect.get();
        // The shake shader is driven only by `progress`, so it runs from 0 to 1 over the entry's
        // duration.
        shake.setUniformValue("iTime", progress);
        effect.get().render(tickDelta);
    }

    private void renderFadeOutEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        // Drops by 0.1 per rendered frame and floors at 0. From 1, it takes ten calls to reach 0,
        // regardless of the entry's duration.
        fadeLevel -= 0.1f;
        if (fadeLevel <=0) fadeLevel = 0;

        effect.get().setUniformValue("fadeAmount", fadeLevel);
        effect.get().render(tickDelta);
    }
    private void renderFadeInEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        // Rises by 0.1 per rendered frame and is capped at 1, so ten calls take it from 0 to 1.
        // The cap also absorbs float drift above 1.
        fadeLevel += 0.1f;
        if (fadeLevel >=1) fadeLevel = 1;

        effect.get().setUniformValue("fadeAmount", fadeLevel);
        effect.get().render(tickDelta);
    }

    private void renderCircleRayEffect(ShaderEffect effect, float progress, float tickDelta) {
        if(effect.get() == null) return;
        ManagedShaderEffect circleRay = effect.get();
        class_310 client = class_310.method_1551();
        class_1041 window = client.method_22683();
        // At `tickDelta` 1.0 it reaches 1 after 50 calls. It advances before the null check on
        // `client.field_1687`, so it keeps growing even on frames that return early.
        circleRayTime += tickDelta*0.02f;
        if(circleRayTime >= 1.0f) circleRayTime = 1.0f;
        float width = window.method_4486();
        float height = window.method_4502();

        if (client.field_1687 == null) return;

        circleRay.setUniformValue("iTime", (float) client.field_1687.method_8510());
        circleRay.setUniformValue("iResolution", width, height);
        circleRay.setUniformValue("effectTime", circleRayTime);
        circleRay.setUniformValue("circleColor", circleRayColors[0].x, circleRayColors[0].y, circleRayColors[0].z);
        circleRay.setUniformValue("innerCircleColor", circleRayColors[1].x, circleRayColors[1].y, circleRayColors[1].z);
        circleRay.setUniformValue("innerLightColor", circleRayColors[2].x, circleRayColors[2].y, circleRayColors[2].z);
        effect.get().render(tickDelta);
    }

    private void renderTestEffect(ShaderEffect effect, float progress, float tickDelta){
        if(effect.get() == null) return;
        ManagedShaderEffect test = effect.get();
        // Frame-count driven: 50 calls take it from 0 to 1, independent of `progress`.
        testLevel +=  0.02f;
        if(testLevel >= 1.0f) testLevel = 1.0f;
        test.setUniformValue("effectTime", testLevel);
        effect.get().render(tickDelta);
    }

    private void renderBlackAndWhiteEffect(ShaderEffect effect, float progress, float tickDelta){
        if(effect.get() == null) return;
        ManagedShaderEffect blackAndWhite = effect.get();
        // Advanced before the world check below, so it can reach 1 while nothing is drawn.
        blackAndWhiteLevel +=  0.1f;
        if(blackAndWhiteLevel>= 1.0f) blackAndWhiteLevel = 1.0f;

        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;

        if (world == null) return;

        // Reduces the value to its position within a 24000-unit cycle. For example, 30000 becomes
        // 6000, which is below 12000 and so counts as day.
        long timeOfDay = world.method_8532() % 24000L;
        // Any time of day within the current day below 12000 counts as day.
        float isDay = timeOfDay < 12000 ? 1.0f : 0.0f;

        blackAndWhite.setUniformValue("effectTime", blackAndWhiteLevel);
        blackAndWhite.setUniformValue("isDayTime", isDay);
        effect.get().render(tickDelta);
    }

    private void renderBlackEffect(ShaderEffect effect, float progress, float tickDelta){
        if(effect.get() == null) return;
        effect.get().render(tickDelta);
    }

    /**
     * Only sends the packet to the given player. Nothing is added to `currentEffects` on this
     * side.
     */
    public static void playEffect(class_3222 player, ShaderEffect effect, int ticks){
        ServerPlayNetworking.send(player, new SetSatinShaderPacket(effect, ticks));
    }

    public static void playColorEffect(class_3222 player, int color, int duration, float tintStrength){
        // Traced: `color1` is the given colour, `color2` and `color3` are 0, `duration_c1` and
        // `duration_c2o3` are 0, and `totalDuration_c3` gets `duration`, with `transitionColor`
        // false.
        playColorEffect(player, false, color, 0, 0,0,0, duration, tintStrength);
    }

    public static void playColorEffect(class_3222 player, int color1, int color2, int color3, int duration_c1, int duration_c2o3, int totalDuration_c3,float tintStrength){
        // Same packet as the single-colour form, but with `transitionColor` true so the shader
        // uses all three colours and their durations.
        playColorEffect(player, true, color1, color2, color3,duration_c1,duration_c2o3,totalDuration_c3, tintStrength);
    }

    private static void playColorEffect(class_3222 player, boolean transitionColor, int color1, int color2, int color3, int duration_c1, int duration_c2o3, int totalDuration_c3, float tintStrength) {
        ServerPlayNetworking.send(player, new SetColorSatinShaderPacket(ShaderEffect.COLOR, transitionColor, color1, color2, color3, duration_c1, duration_c2o3, totalDuration_c3, tintStrength));
    }

    public static void playCircleRayEffect(class_3222 player,  int ticks, int circleColor, int innerCircleColor, int innerLightColor){
        ServerPlayNetworking.send(player, new SetCircleRaySatinShaderPacket(ShaderEffect.CIRCLE_RAY, ticks, circleColor, innerCircleColor, innerLightColor));
    }

    /**
     * Alpha and any higher bits are masked off. For example, 0xFF8000 gives red 1.0, green 128/255
     * ≈ 0.502 and blue 0.0.
     */
    public static float[] rgbIntToFloatArray(int rgb) {
        float red = ((rgb >> 16) & 0xFF) / 255.0f;
        float green = ((rgb >> 8) & 0xFF) / 255.0f;
        float blue = (rgb & 0xFF) / 255.0f;
        return new float[]{red, green, blue};
    }

    /**
     * Same channel extraction as `rgbIntToFloatArray`, but the result is packed into a `Vector3f`
     * of the kind held in `circleRayColors` and `colorColors`.
     */
    public static org.joml.Vector3f rgbIntToVectorfArray(int rgb) {
        float red = ((rgb >> 16) & 0xFF) / 255.0f;
        float green = ((rgb >> 8) & 0xFF) / 255.0f;
        float blue = (rgb & 0xFF) / 255.0f;
        return new org.joml.Vector3f(red, green, blue);
    }
}
