/*
 * Defines a passive ability that holds a body-part drop chance, shows it in its description and
 * exposes it through a getter. Its only hold function, onCast, does nothing and always returns
 * false with 0.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import net.zaldadex.game.system.ability.Ability;
import net.zenbeno.SimpleText;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class ResonantRemains extends Ability {
    /**
     * The default of 5 is always replaced by the constructor argument.
     */
    private int bodyPartDropChance = 5;

    public ResonantRemains(String id, float damage, float cooldown, float cost, int bodyPartDropChance, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.bodyPartDropChance = bodyPartDropChance;
        setPassive(true);
    }

    @Override
    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + getID();
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", bodyPartDropChance);
    }

    @Override
    public void addHoldFunctions() {

        // Here the base method runs before this ability adds its blank name and function, the
        // reverse of the order used in the other abilities.
        super.addHoldFunctions();

        holdFunctionNames.add(class_2561.method_43473().method_54663(0x2CE8F5));

        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::onCast));
    }

    public class_3545<Boolean, Long> onCast(class_3222 player) {


        return new class_3545<>(false, 0L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {

    }

    public int getBodyPartDropChance() {
        return bodyPartDropChance;
    }
}
