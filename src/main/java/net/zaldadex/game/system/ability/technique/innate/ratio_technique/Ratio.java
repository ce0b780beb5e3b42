/*
 * Implements a passive ability that only holds a crit chance percentage and a crit multiplier,
 * shows both in its description and exposes them through getters; its cast does nothing but report
 * success.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import net.zaldadex.game.system.ability.Ability;
import net.zenbeno.SimpleText;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class Ratio extends Ability {
    private final int ratioCritChance;
    private final float ratioCritMultiplier;

    public Ratio(String id, float damage, float cooldown, float cost, int ratioCritChancePercentage, float ratioCritMultiplier, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.ratioCritChance = ratioCritChancePercentage;
        this.ratioCritMultiplier = ratioCritMultiplier;
        // Set to passive at construction, so every instance is passive.
        this.setPassive(true);
    }

    @Override
    protected class_5250 getTranslationDescription(){
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        // The placeholders are filled in order: crit chance, then crit multiplier.
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description",
                this.ratioCritChance,
                this.ratioCritMultiplier
        );
    }

    @Override
    public void addHoldFunctions() {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Registered as the hold function but acts on nothing, always returning (true, 0).
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {

    }

    public int getRatioCritChance() {
        return ratioCritChance;
    }

    public float getRatioCritMultiplier() {
        return ratioCritMultiplier;
    }
}
