/*
 * Defines the limitless innate class with a translated title and description and a projectjjk
 * texture, and grants one ability per filled grade hook through AbilityInventoryData.teachAbility.
 * Grade4, Grade3, SemiGrade2, Grade2 and the special grade teach six_eyes, infinity, blue, red and
 * purple respectively, while SemiGrade1 and Grade1 are empty.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class LimitlessClass extends InnateClass {

    public LimitlessClass() {
        super(
                "limitless",
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.limitless.title"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/limitless.png"),
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.limitless.description")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "six_eyes");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "infinity");
    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "blue");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "red");
    }

    /**
     * This hook and Grade1 teach nothing, so a player reaching either grade gains no ability from
     * this class.
     */
    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "purple");
    }
}
