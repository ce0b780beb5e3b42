/*
 * Defines a passive guard technique that does nothing when cast. It only carries a
 * damage-reduction percentage, which it exposes through a getter and substitutes into its
 * translated description.
 */
package net.zaldadex.game.system.ability.technique.learnable;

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

public class Guard extends Ability {
    /**
     * Stored exactly as given, with no range check here; getDamageReductionPercentage and the
     * description text both read it.
     */
    public final int damageReductionPercentage;

    public Guard(String id, float damage, float cooldown, float cost, int damageReductionPercentage, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.damageReductionPercentage = damageReductionPercentage;
        setPassive(true);
    }

    @Override
    protected class_5250 getTranslationDescription() {
        // Builds the key projectjjk.ability.<id>.description, for example
        // projectjjk.ability.guard.description for the id guard, with the percentage as its
        // argument.
        String mainTranslationKey = "projectjjk.ability." + getID();
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", damageReductionPercentage);
    }

    @Override
    public void addHoldFunctions() {
        // A name entry goes into holdFunctionNames before the matching pair goes into
        // holdFunctions.
        this.holdFunctionNames.add(class_2561.method_43473().method_54663(0xFFFFFF));
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }

    /**
     * Always returns (false, 0L) without acting on the player.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        return new class_3545<>(false, 0L);
    }
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {

    }

    @Override
    public boolean ping() {
        return false;
    }

    public int getDamageReductionPercentage() {
        return this.damageReductionPercentage;
    }
}
