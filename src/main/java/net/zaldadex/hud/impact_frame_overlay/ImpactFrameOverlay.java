/*
 * Plays full-screen, frame-by-frame animations on the HUD. addEffectToClient records an
 * ImpactFrames with the current wall-clock time in a shared static map. Each HUD render then works
 * out the frame index from the elapsed time, draws that texture stretched over the whole width and
 * height with blending on, and drops animations that have passed their last frame. The map is
 * keyed by the ImpactFrames instance, so starting an animation that is already playing restarts it
 * instead of adding a second copy.
 */
package net.zaldadex.hud.impact_frame_overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class ImpactFrameOverlay implements HudRenderCallback {

    /**
     * Static so that addEffectToClient can start animations without an overlay instance; the
     * values are start times in milliseconds.
     */
    private static final Map<ImpactFrames, Long> playingFrames = new HashMap<>();
    /**
     * Finished animations are collected here and removed after forEach, because removing entries
     * from a HashMap inside its own forEach throws ConcurrentModificationException.
     */
    private final List<ImpactFrames> toRemove = new ArrayList<>();

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        long currentTime = System.currentTimeMillis();
        toRemove.clear();


        class_310 client = class_310.method_1551();
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        playingFrames.forEach((frame, startTime) -> {
            long elapsedTime = currentTime - startTime;
            // Integer division picks the frame: with frameDuration 40, an elapsed time of 95 ms
            // gives frame 2, and an 11-frame animation ends once 440 ms have passed.
            int currentFrame = (int) (elapsedTime / frame.frameDuration);

            if (currentFrame < frame.getTotalFrames()) {
                drawContext.method_25290(
                        frame.getFrames()[currentFrame], 0, 0, 0, 0,
                        width, height,
                        width, height);
            } else {
                toRemove.add(frame);
            }
        });

        RenderSystem.disableBlend();
        toRemove.forEach(playingFrames::remove);
    }


    public static void addEffectToClient(ImpactFrames frame) {
        playingFrames.put(frame, System.currentTimeMillis());
    }
}
