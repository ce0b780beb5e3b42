/*
 * Defines the cursed_speech innate class, taking its title and description from translation keys
 * and its texture from a projectjjk identifier. The Grade4, Grade3, SemiGrade2 and Grade2 hooks
 * teach abilities through AbilityInventoryData.teachAbility, while SemiGrade1, Grade1 and the
 * special grade are empty.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class CursedSpeechClass extends InnateClass {
    public CursedSpeechClass() {
        super(
                "cursed_speech",
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.cursed_speech.title"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/cursed_speech.png"),
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.cursed_speech.description")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // Grade4 is the only hook here that teaches two abilities, get_twisted then blast_away, as
        // two separate calls in that order.
        AbilityInventoryData.teachAbility(player, "get_twisted");
        AbilityInventoryData.teachAbility(player, "blast_away");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "explode");
    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "dont_move");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "crumble_away");
    }

    /**
     * Empty, as are Grade1 and the special grade, so these grades grant nothing from this class.
     */
    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {

    }
}
