/*
 * Grants a timed Wing King state. castWingKing pings the player and shows a red action-bar
 * message. It spawns splash and flash effects, applies the WING_KING effect for wingKingDuration
 * seconds and records when the cooldown started. isOnCooldown reads that static map and clears
 * expired entries. getRandomVelocityVector returns a random unit direction turned to an entity's
 * yaw.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.HashMap;
import java.util.Map;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class WingKing extends Ability {
    /**
     * Measured in seconds. castWingKing multiplies it by 20 for the effect's tick duration, so 30
     * becomes 600 ticks.
     */
    public static final int wingKingDuration = 30;
    public static final int maxHomingOrbs = 8;
    public static final int poisonDuration = 3;
    public static Map<class_1309, Long> wingKingCooldowns = new HashMap<>();
    /**
     * Measured in seconds, because isOnCooldown multiplies its argument by 1000 to get
     * milliseconds. It is also shown in the description.
     */
    public static long wingKingCooldown = 3l;

    public WingKing(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", wingKingDuration, maxHomingOrbs, wingKingCooldown, poisonDuration);
    }

    public void addHoldFunctions() {
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.wing_king.hold_function.wing_king").method_54663(0xEE1C28));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castWingKing));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> castWingKing(class_3222 player) {
        SoundUtils.ping(player, 1);
        player.method_7353(class_2561.method_43471("projectjjk.ability.wing_king.active").method_27692(class_124.field_1061), true);
        ParticleUtils.spawnBloodSplashVFX(player.method_51469(), player.method_19538(), 0f, 0f, 0xFFFFFF, new class_243(4.0, 4.0, 4.0));
        ParticleUtils.spawnBloodFlashVFX(player.method_51469(), player.method_19538(), 0f, 0f, 0xFFFFFF, new class_243(4.0, 4.0, 4.0));

        // Amplifier 0 with the flags false, false, true gives a non-ambient effect with no
        // particles but with its icon shown.
        player.method_6092(new class_1293(ModEffects.WING_KING, wingKingDuration * 20, 0, false, false, true));
        startCooldown(player);

        // The second value is the duration, 30, where the other casts return 0.
        return new class_3545<>(true, (long) wingKingDuration);
    }

    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {}

    /**
     * Picks a random angle in [0, pi) and a radius in [0, 2) on the XZ plane. It rotates that
     * point by (0, 90), then by the negated yaw, through VectorUtils. initialPos is added and then
     * subtracted, and the radius only scales the point, so after normalizing only the angle and
     * yaw decide the direction.
     */
    public static class_243 getRandomVelocityVector(class_243 initialPos, class_1309 entity) {
        double t = Math.random() * Math.PI;
        double r = Math.random() * 2;
        class_243 circlePos = new class_243(r * Math.cos(t), 0.0, r * Math.sin(t));
        circlePos = VectorUtils.rotateVector(circlePos, 0.0F, 90.0F);
        circlePos = VectorUtils.rotateVector(circlePos, -entity.method_36454(), 0.0F);
        circlePos = circlePos.method_1019(initialPos);
        return circlePos.method_1020(initialPos).method_1029();
    }

    public static void startCooldown(class_1309 entity) {
        wingKingCooldowns.put(entity, System.currentTimeMillis());
    }

    /**
     * Compares elapsed milliseconds with cooldown times 1000. For example, a cooldown of 3 started
     * at 10000 is still active at 13000. The first check after that removes the entry and returns
     * false. An entity with no entry is never on cooldown.
     */
    public static boolean isOnCooldown(class_1309 entity, long cooldown) {
        if (wingKingCooldowns.containsKey(entity)) {
            cooldown = cooldown * 1000;
            if (System.currentTimeMillis() - wingKingCooldowns.get(entity) > cooldown) {
                wingKingCooldowns.remove(entity);
                return false;
            }
            return true;
        }
        return false;
    }
}
