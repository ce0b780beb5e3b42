/*
 * Defines the straw_doll innate class with a translated title and description and a projectjjk
 * texture, and teaches abilities in five of its seven grade hooks through
 * AbilityInventoryData.teachAbility. SemiGrade2 and the special grade are empty, while Grade4
 * alone teaches two abilities.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class StrawDollClass extends InnateClass {
    public StrawDollClass() {
        super(
                "straw_doll",
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.straw_doll.title"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/straw_doll.png"),
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.straw_doll.description")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // Two separate teachAbility calls, resonant_remains first and piercing_nail second, so
        // both are granted at Grade4.
        AbilityInventoryData.teachAbility(player, "resonant_remains");
        AbilityInventoryData.teachAbility(player, "piercing_nail");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "nail_bind_curse");
    }

    /**
     * Empty, so semi-grade 2 grants nothing, and the special-grade hook is empty as well.
     */
    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "hairpin_explosion");
    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "hairpin_enlargement");
    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "resonance");
    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {

    }
}
