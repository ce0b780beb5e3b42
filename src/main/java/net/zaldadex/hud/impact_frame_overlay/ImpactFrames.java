/*
 * Holds one animation's frame textures and timing. The constructor builds one texture identifier
 * per frame from a prefix, and the overlay indexes the array by elapsed time.
 */
package net.zaldadex.hud.impact_frame_overlay;

import net.minecraft.class_2960;

public class ImpactFrames {
    final int total_frames;
    final class_2960[] frames;
    final long frameDuration;

    ImpactFrames(int total_frames, String prefix, long frameDuration) {
        this.total_frames = total_frames;
        this.frameDuration = frameDuration;

        frames = new class_2960[total_frames];
        for (int i = 0; i < total_frames; i++) {
            // Frames are numbered from 1, so the prefix ratio with 11 frames gives ratio_1.png
            // through ratio_11.png.
            frames[i] = class_2960.method_60655("projectjjk", "textures/gui/impact_frames/" + prefix + "_" + (i + 1) + ".png");
        }
    }

    public int getTotalFrames() {
        return total_frames;
    }

    /**
     * Returns the internal array itself, so callers share it.
     */
    public class_2960[] getFrames() {
        return frames;
    }
}
