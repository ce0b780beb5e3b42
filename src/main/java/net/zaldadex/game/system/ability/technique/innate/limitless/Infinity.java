/*
 * Toggles the INFINITY effect on the caster each time the hold function fires. Explode and
 * GetTwisted check this effect on the players they hit.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class Infinity extends Ability {
    public Infinity(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * If the effect is present, it is removed without a sound. Otherwise the sound plays and the
     * effect is added with the numbers 1000000 and 0 and the flags false, false, true.
     */
    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        if (player.method_6059(ModEffects.INFINITY))
            player.method_6016(ModEffects.INFINITY);
        else
        {
            playSound(player, player.method_24515(), player.method_51469());
            player.method_6092(new class_1293(ModEffects.INFINITY, 1000000, 0, false, false, true));
        }
        return new class_3545<>(true, 0L);
    }

    /**
     * Ignores pos and plays at the entity's own block position with pitch 2.0.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world)
    {
        world.method_8396(null, entity.method_24515(), class_3417.field_38366, entity.method_5634(), 1.0f, 2.0f);
    }
}
