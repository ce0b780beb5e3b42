/*
 * Implements an ability that, when cast, puts the player into a counter state for stunDuration
 * seconds. cast plays a sound, sets the counter flag in CounterData and applies a status effect.
 * It then schedules a task that clears the flag later and reports success with that same duration.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.concurrent.TimeUnit;

import net.zaldadex.data.CounterData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class Counter extends Ability {
    /**
     * Seconds. The same value fills the description text, sets the delay of the reset task and is
     * returned from cast.
     */
    public static final int stunDuration = 1;

    public Counter(String abilityID, float damageScale, float staminaCost, float duration, AbilityType type, class_2960 imageID) {
        super(abilityID, imageID, damageScale, staminaCost, duration, type);
    }

    @Override
    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", stunDuration);
    }

    @Override
    public void addHoldFunctions() {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        playSound(player, player.method_24515(), player.method_51469());
        CounterData.setCounter((IEntityDataSaver)player, true);
        player.method_6092(new class_1293(class_1294.field_5909, 10, 2, false, false, true));
        long duration = (long) stunDuration;
        // Counter state ends after the stun duration
        new ScheduledTask() {
            @Override
            public void run() {
                CounterData.setCounter((IEntityDataSaver)player, false);
            }
        }.runTaskLater(duration, TimeUnit.SECONDS);
        // The second value is the same 1 second handed to the scheduler, unlike BlackFlash's 0.
        return new class_3545<>(true, duration);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        entity.method_5783(class_3417.field_14914, 2, 1);
    }
}
