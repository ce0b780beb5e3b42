/*
 * Defines the blood_manipulation innate class. Its constructor passes the id, a translation-key
 * title and description, and a texture identifier under the projectjjk namespace to InnateClass.
 * Four of the seven grade hooks each grant one ability through AbilityInventoryData.teachAbility,
 * while Grade3, Grade2 and Grade1 are left empty, so those grades add no ability for this class.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BloodManipulationClass extends InnateClass {

    public BloodManipulationClass() {
        super(
                "blood_manipulation",
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.blood_manipulation.title"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/blood_manipulation.png"),
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.blood_manipulation.description")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // Each teachAbility call passes the player and a plain string ability id, so a typo in the
        // id is not caught at compile time.
        AbilityInventoryData.teachAbility(player, "blood_manipulation");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "blood_utility");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "blood_control");
    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "wing_king");
    }
}
