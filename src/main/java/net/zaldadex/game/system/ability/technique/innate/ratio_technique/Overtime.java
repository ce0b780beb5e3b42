/*
 * Implements a delayed buff. Casting starts a once-per-second countdown that, after the survival
 * duration, grants the player the OVERTIME effect for the overtime duration. While that effect
 * lasts, a 20 ms repeating task keeps reapplying another status effect and moves two aura entities
 * along with the player. The task removes the auras once the effect ends or any of its other exit
 * checks hold. Both durations are given in seconds and stored multiplied by 20, while the cooldown
 * reduction percentage is only stored here and read through its getter by Collapse's overtime
 * cast.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.zaldadex.entity.custom.vfx.ce_aura_effect.CEAuraVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

import org.joml.Vector3f;

public class Overtime extends Ability {
    private int overtimeDuration;
    private int survivalDuration;
    private float overtimeCooldownReductionPercentage;

    public Overtime(String id, float damage, float cooldown, float cost, int survivalDurationSeconds, int overtimeDurationSeconds, float overtimeCooldownReductionPercentage, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        // Seconds are multiplied by 20, so 30 seconds is stored as 600; getTranslationDescription
        // and cast divide by 20 again, so whole seconds round-trip exactly.
        this.overtimeDuration = overtimeDurationSeconds * 20;
        this.survivalDuration = survivalDurationSeconds * 20;
        this.overtimeCooldownReductionPercentage = overtimeCooldownReductionPercentage;
    }

    @Override
    protected class_5250 getTranslationDescription(){
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        // The arguments fill the description placeholders in order: survival seconds, reduction
        // percentage, then overtime seconds.
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description",
                this.survivalDuration / 20,
                this.overtimeCooldownReductionPercentage,
                this.overtimeDuration / 20
        );
    }

    @Override
    public void addHoldFunctions() {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        final class_2561 text = class_2561.method_43471("projectjjk.ability.overtime.on_cast").method_27692(class_124.field_1075);
        player.method_7353(text, true);
        ParticleUtils.spawnFlash32VFX(player.method_51469(), player.method_19538(), 0f, 0f, 0xFFFFFF, new class_243(2,1,2));
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14701, player.method_5634(), 0.5f, 2f);
        // counts seconds until the survival duration has passed, then activates overtime
        new ScheduledTask() {
            // Counts runs of this task; at one run per second starting with no delay, it equals
            // the seconds elapsed since the cast.
            int t = 0;
            @Override
            public void run() {
                // If method_29504 holds for the player, the countdown stops and OVERTIME is never
                // granted.
                if(player.method_29504()) {
                    cancel();
                    return;
                }
                // The comparison is in seconds: a stored survival of 600 gives 30, so activation
                // happens on the run where t is 30, 30 seconds after the first run; a zero
                // survival duration activates on the very first run.
                if(t >= (survivalDuration / 20)) {
                    SoundUtils.ping(player, 0.5f);
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14970, player.method_5634(), 0.5f, 1f);

                    player.method_7353(class_2561.method_43471("projectjjk.ability.overtime.on_activate").method_27692(class_124.field_1075), true);
                    // The effect's duration is overtimeDuration, which is already multiplied by
                    // 20.
                    player.method_6092(new class_1293(ModEffects.OVERTIME, overtimeDuration, 0, false, false, true));
                    ParticleUtils.spawnFlash32VFX(player.method_51469(), player.method_19538(), 0f, 0f, 0x2CE8F5, new class_243(4,1,4));
                    ParticleUtils.spawnFlashEffect(player.method_51469(), player.method_19538(), new Vector3f(0.17254902f, 0.9098039f, 0.9607843f), 5);
                    // The aura loop is started before cancel() and runs as its own task; the t++
                    // below still runs once more but has no effect after cancelling.
                    overtimeTick(player);
                    cancel();

                }
                t++;
            }
        }.runTaskTimer(0, 1, TimeUnit.SECONDS);
        // Returns true with the survival duration in whole seconds; OVERTIME itself is granted
        // later by the countdown task.
        return new class_3545<>(true, (long) (survivalDuration / 20));
    }

    /**
     * Spawns two aura entities and a 20 ms loop that keeps them on the player; the loop owns both
     * and discards them when it stops.
     */
    private void overtimeTick(class_3222 player) {
        CEAuraEntity aura = new CEAuraEntity(ModEntities.CE_AURA_ENTITY, player.method_51469());
        // The lower aura sits 0.1 below the player's Y and the upper one 2.5 above; the loop keeps
        // these same offsets on every run.
        aura.method_23327(player.method_23317(), player.method_23318() - 0.1, player.method_23321());
        player.method_51469().method_8649(aura);
        CEAuraVFX aura2 = new CEAuraVFX(ModEntities.CE_AURA_VFX, player.method_51469(), new class_243(5,1,5), 0xFFFFFF);
        aura2.method_23327(player.method_23317(), player.method_23318() + 2.5, player.method_23321());
        aura2.setRot(0f, -90f);
        player.method_51469().method_8649(aura2);

        new ScheduledTask() {
            @Override
            public void run() {
                    // The loop stops once OVERTIME is gone or any of method_29504, method_14239 or
                    // method_31481 holds for the player, and it discards both auras here so they
                    // never outlive it.
                    if (!player.method_6059(ModEffects.OVERTIME) || player.method_29504() || player.method_14239() || player.method_31481()) {
                        aura.method_5768();
                        aura2.method_5768();
                        cancel();
                        return;
                    }
                    // Reapplied every 20 ms with a duration of 30, so the effect keeps being
                    // refreshed while the loop runs and lapses soon after the loop stops.
                    player.method_6092(new class_1293(class_1294.field_5904, 30, 6, false, false, true));
                    aura.setCustomPos(new Vector3f((float) player.method_23317(), (float) player.method_23318() - 0.1f, (float) player.method_23321()));
                    aura2.setCustomPos(new Vector3f((float) player.method_23317(), (float) player.method_23318() + 2.5f, (float) player.method_23321()));
                    // Only the upper aura turns with the player's yaw; the lower one is only
                    // moved.
                    aura2.setRot(player.method_36454(), -90f);
            }
        }.runTaskTimer(0, 1  * 20, TimeUnit.MILLISECONDS);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {

    }

    public int getOvertimeDuration() {
        return overtimeDuration;
    }

    public int getSurvivalDuration() {
        return survivalDuration;
    }

    /**
     * Read by Collapse.overtimeCast to size the negative value it returns.
     */
    public float getOvertimeCooldownReductionPercentage() {
        return overtimeCooldownReductionPercentage;
    }
}
