/*
 * Defines the ratio innate class using translation keys for its title and description and a
 * projectjjk texture path. Four hooks teach one ability each through
 * AbilityInventoryData.teachAbility: ratio at Grade4, swift_strike at SemiGrade2, collapse at
 * SemiGrade1 and overtime at Grade1. Grade3, Grade2 and the special grade have empty bodies.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class RatioClass extends InnateClass {
    public RatioClass() {
        super(
                "ratio",
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.ratio.title"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/ratio.png"),
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.ratio.description")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // The Grade4 ability uses the same string, ratio, as the class id passed to the
        // constructor, but the two are separate arguments to separate calls.
        AbilityInventoryData.teachAbility(player, "ratio");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "swift_strike");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "collapse");
    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "overtime");
    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {

    }
}
