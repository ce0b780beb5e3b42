/*
 * Passive ability that carries a damage-reduction chance value, shows it in its translated
 * description and exposes it through getReductionChance. The constructor marks it passive, and its
 * hold function, cast, does nothing beyond returning (true, 0).
 */
package net.zaldadex.game.system.ability.technique.learnable;

import net.zaldadex.game.system.ability.Ability;
import net.zenbeno.SimpleText;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class ZenithFocus extends Ability
{
    /**
     * Set once from the constructor's damageReductionChance argument; the same value fills the
     * description.
     */
    public final int reductionChance;

    public ZenithFocus(String id, float damage, float cooldown, float cost, int damageReductionChance, AbilityType type, class_2960 imageID)
    {
        super(id, imageID, damage, cooldown, cost, type);
        this.reductionChance = damageReductionChance;
        // Called after super so the passive flag is set once the base constructor has run.
        this.setPassive(true);
    }

    @Override
    protected class_5250 getTranslationDescription()
    {
        String mainTranslationKey = "projectjjk.ability." + getID();

        return SimpleText.parseTranslatableWithColors
                (mainTranslationKey + ".description",
                        reductionChance
                );
    }

    @Override
    public void addHoldFunctions()
    {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        // No side effects; it only reports true with 0 as the second value.
        return new class_3545<>(true, (long) 0);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world)
    {
        // Plays at the entity itself with volume 2 and pitch 2; the pos and world arguments are
        // not used.
        entity.method_5783(class_3417.field_14891, 2, 2);
    }

    public int getReductionChance()
    {
        return reductionChance;
    }
}
