/*
 * Holds one ability list that updateAbilities replaces by reference; getAbilities returns that
 * exact list, not a copy.
 */
package net.zaldadex.game.system.ability;

import java.util.ArrayList;

public class ClientAbilitySlots {
    private ArrayList<Ability> abilities = new ArrayList<>();

    public void updateAbilities(ArrayList<Ability> updatedAbilities) {
        this.abilities = updatedAbilities;
    }

    public ArrayList<Ability> getAbilities() {
        return abilities;
    }
}
