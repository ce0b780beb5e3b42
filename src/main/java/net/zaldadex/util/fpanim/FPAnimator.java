/*
 * Keeps one instance of each first-person animation under a string key and tracks which one is
 * current. initialize fills the map and must run before playAnimation; until then every lookup
 * misses and nothing plays. playAnimation stops whatever is running, swaps in the new instance and
 * starts it. The finished animation stays referenced in currentAnimation, so isPlayingAnimation,
 * not a null check, tells whether one is still live.
 */
package net.zaldadex.util.fpanim;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.util.fpanim.animations.ClapAnimation;
import net.zaldadex.util.fpanim.animations.ClapHoldAnimation;
import net.zaldadex.util.fpanim.animations.ClapHoldShootAnimation;
import net.zaldadex.util.fpanim.animations.ClaspHandAnimation;
import net.zaldadex.util.fpanim.animations.DebuggerAnimation;
import net.zaldadex.util.fpanim.animations.GuardAnimation;
import net.zaldadex.util.fpanim.animations.NoneAnimation;
import net.zaldadex.util.fpanim.animations.OneHandedSpellAnimation;
import net.zaldadex.util.fpanim.animations.OneHandedStaticSpellAnimation;
import net.zaldadex.util.fpanim.animations.PowerfulOneHandedSpellAnimation;
import net.zaldadex.util.fpanim.animations.SnapAnimation;
import net.zaldadex.util.fpanim.animations.TwoHandedStaticSpellAnimation;

@Environment(EnvType.CLIENT)
public class FPAnimator {
    /**
     * One shared instance per name, so replaying a name restarts the same object and resets its
     * timing instead of creating a second copy.
     */
    private final Map<String, IAnimation> animations = new HashMap<>();
    private IAnimation currentAnimation;

    public static final String NONE = "none";
    public static final String ANIM_SNAP = "snap";
    public static final String ANIM_ONE_HANDED_STATIC_SPELL = "one_handed_static_spell";
    public static final String ANIM_TWO_HANDED_STATIC_SPELL = "two_handed_static_spell";
    public static final String ANIM_GUARD = "guard";
    public static final String ANIM_CLAP_HOLD = "clap_hold";
    public static final String ANIM_CLAP_HOLD_SHOOT = "clap_hold_shoot";
    public static final String ANIM_CLAP = "clap";
    public static final String ANIM_DEBUGGER = "debugger";
    public static final String ANIM_ONE_HANDED_SPELL = "one_handed_spell";
    public static final String ANIM_CLASP_HANDS = "clasp_hands";
    public static final String ANIM_POWERFUL_ONE_HANDED_SPELL = "powerful_one_handed_spell";

    /**
     * Each put replaces any earlier entry for its key, so a second call swaps in fresh instances
     * while currentAnimation may still hold an old one.
     */
    public void initialize(){
        animations.put(NONE, new NoneAnimation());
        animations.put(ANIM_SNAP, new SnapAnimation(ANIM_SNAP));
        animations.put(ANIM_ONE_HANDED_STATIC_SPELL, new OneHandedStaticSpellAnimation(ANIM_ONE_HANDED_STATIC_SPELL));
        animations.put(ANIM_TWO_HANDED_STATIC_SPELL, new TwoHandedStaticSpellAnimation(ANIM_TWO_HANDED_STATIC_SPELL));
        animations.put(ANIM_GUARD, new GuardAnimation(ANIM_GUARD));
        animations.put(ANIM_CLAP_HOLD, new ClapHoldAnimation(ANIM_CLAP_HOLD));
        animations.put(ANIM_CLAP_HOLD_SHOOT, new ClapHoldShootAnimation(ANIM_CLAP_HOLD_SHOOT));
        animations.put(ANIM_CLAP, new ClapAnimation(ANIM_CLAP));
        animations.put(ANIM_DEBUGGER, new DebuggerAnimation(ANIM_DEBUGGER));
        animations.put(ANIM_ONE_HANDED_SPELL, new OneHandedSpellAnimation(ANIM_ONE_HANDED_SPELL));
        animations.put(ANIM_CLASP_HANDS, new ClaspHandAnimation(ANIM_CLASP_HANDS));
        animations.put(ANIM_POWERFUL_ONE_HANDED_SPELL, new PowerfulOneHandedSpellAnimation(ANIM_POWERFUL_ONE_HANDED_SPELL));
    }

    public Map<String, IAnimation> getAnimations() {
        return animations;
    }

    /**
     * An unknown or null name is ignored and leaves the current animation running. Replaying the
     * running name calls stop and then start on the same instance, which restarts its clock from
     * zero; stopping first keeps at most one animation from this map marked running.
     */
    public void playAnimation(String animationName){
        IAnimation animation = this.animations.get(animationName);
        if(animation != null){
            if(isPlayingAnimation()){
                this.currentAnimation.stop();
            }
            this.currentAnimation = animation;
            this.currentAnimation.start();
        }
    }

    public boolean isPlayingAnimation(){
        return this.currentAnimation != null && this.currentAnimation.isRunning();
    }

    public IAnimation getCurrentAnimation() {
        return currentAnimation;
    }
}
