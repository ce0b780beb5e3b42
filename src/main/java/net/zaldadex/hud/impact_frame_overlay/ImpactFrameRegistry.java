/*
 * Defines the three impact-frame animations and a fixed two-way mapping between each one and a
 * small integer, so an animation can be referred to by number and turned back into the same shared
 * instance.
 */
package net.zaldadex.hud.impact_frame_overlay;

import java.util.HashMap;
import java.util.Map;

public class ImpactFrameRegistry {

    /**
     * The arguments are frame count, texture prefix and milliseconds per frame, so RATIO_CRIT runs
     * for 11 × 40 = 440 ms.
     */
    public final static ImpactFrames RATIO_CRIT = new ImpactFrames(11, "ratio", 40);
    public final static ImpactFrames BLOOD_TRANSITION = new ImpactFrames(11, "blood_transition", 40);
    public final static ImpactFrames PIERCING_BLOOD = new ImpactFrames(6, "piercing_blood", 30);

    private static final Map<ImpactFrames, Integer> impactFrameToIndex = new HashMap<>();
    private static final Map<Integer, ImpactFrames> indexToImpactFrame = new HashMap<>();


    static {
        impactFrameToIndex.put(RATIO_CRIT, 0);
        impactFrameToIndex.put(BLOOD_TRANSITION, 1);
        impactFrameToIndex.put(PIERCING_BLOOD, 2);

        indexToImpactFrame.put(0, RATIO_CRIT);
        indexToImpactFrame.put(1, BLOOD_TRANSITION);
        indexToImpactFrame.put(2, PIERCING_BLOOD);
    }

    /**
     * The body is empty; calling it only forces the static initializer to run.
     */
    public static void init() {
    }

    public static int getFrameIndex(ImpactFrames frame) {
        // Returns -1 for an animation that has no index.
        return impactFrameToIndex.getOrDefault(frame, -1);
    }

    public static ImpactFrames getFrameFromIndex(int index) {
        // Returns null for any index other than 0, 1 or 2.
        return indexToImpactFrame.get(index);
    }
}
