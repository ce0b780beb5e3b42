/*
 * Toggles an effect on the player each time the ability is held: addHoldFunctions registers cast
 * with a zero interval threshold, and cast removes the effect if the player has it and otherwise
 * applies it. The tooltip fills the translated description with the fixed cost constant.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SimpleText;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class ReverseCursedTechnique extends Ability
{
    /**
     * Only used as the description argument; it is separate from the cost passed to the
     * constructor, so changing one leaves the other as it is.
     */
    public static final int reverseCursedTechniqueCost = 30;

    public ReverseCursedTechnique(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID)
    {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    protected class_5250 getTranslationDescription()
    {
        String mainTranslationKey = "projectjjk.ability." + getID();

        return SimpleText.parseTranslatableWithColors
                (mainTranslationKey + ".description",
                        reverseCursedTechniqueCost
                );
    }

    @Override
    public void addHoldFunctions()
    {
        this.holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast
        ));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        // A cast while the effect is active turns it off and returns 5 as the pair's second value
        // rather than 0.
        if (player.method_6059(ModEffects.REVERSE_CURSED_TECHNIQUE))
        {
            player.method_6016(ModEffects.REVERSE_CURSED_TECHNIQUE);

            return new class_3545<>(true, (long) 5);
        }

        // playSound is overridden below with an empty body, so this call plays nothing.
        playSound(player, player.method_24515(), player.method_51469());
        // Duration 1000000 at amplifier 0, not ambient, with particles and icon shown.
        player.method_6092(new class_1293(ModEffects.REVERSE_CURSED_TECHNIQUE, 1000000, 0, false, true, true));

        return new class_3545<>(true, (long) 0);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world)
    {

    }
}
