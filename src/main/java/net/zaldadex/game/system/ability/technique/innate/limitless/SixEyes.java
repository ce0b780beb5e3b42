/*
 * Casting plays a sound and grants the SIX_EYES status effect for a span set in minutes at
 * construction; the same minutes value is the argument of the ability's effect text.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SimpleText;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class SixEyes extends Ability {

    private final int sixEyesTimer;

    public SixEyes(String id, float damage, float cooldown, float cost, int sixEyesDurationMinutes, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.sixEyesTimer = sixEyesDurationMinutes;
    }

    @Override
    protected class_5250 getTranslationEffect() {
        String mainTranslationKey = "projectjjk.ability." + getID(); // Automatically generate the translation key

        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".effect", sixEyesTimer);
    }

    @Override
    public void addHoldFunctions(){
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Minutes become ticks at 20 per second, so 3 minutes gives 3*60*20 = 3600 ticks, and the
     * returned 180 is that span in seconds; amplifier 0, not ambient, with particles and icon
     * shown.
     */
    public class_3545<Boolean, Long> cast(class_3222 player){
        playSound(player, player.method_24515(), player.method_51469());
        player.method_6092(new class_1293(ModEffects.SIX_EYES, sixEyesTimer * 60 * 20, 0, false, true, true));

        return new class_3545(true, sixEyesTimer * 60L);
    }

    /**
     * The pos argument is ignored and the sound plays at the entity's own block position.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, entity.method_24515(), class_3417.field_14891, entity.method_5634(), 1.0F, 2.0F);
    }
}
