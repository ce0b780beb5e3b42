/*
 * Skeleton for a new ability: it passes the constructor arguments to Ability and leaves onLoad and
 * playSound empty. addHoldFunctions only delegates to super, so it adds no hold functions of its
 * own.
 */
package net.zaldadex.game.system.ability.technique.template;

import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * Template for an Ability class
 * */
public class TemplateAbility extends Ability
{
    public TemplateAbility(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID)
    {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void onLoad()
    {

    }

    @Override
    public void addHoldFunctions()
    {
        // Add ThresholdFunctionPair entries to holdFunctions before this call, as the learnable
        // abilities do.
        super.addHoldFunctions();
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world)
    {

    }
}
