/*
 * Holds the client's current list of abilities, replaced as a whole through updateAbilities.
 */
package net.zaldadex.game.system.ability_inventory;

import java.util.ArrayList;

import net.zaldadex.game.system.ability.Ability;

public class ClientAbilityInventory
{
    private ArrayList<Ability> abilities = new ArrayList<>();

    public void updateAbilities(ArrayList<Ability> updatedAbilities)
    {
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // up here.
        abilities = updatedAbilities;
    }

    public ArrayList<Ability> getAbilities()
    {
        return abilities;
    }
}
