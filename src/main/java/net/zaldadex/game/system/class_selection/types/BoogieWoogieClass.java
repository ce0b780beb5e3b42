/*
 * Sets up the boogie_woogie innate class with translated title and description keys and a texture
 * under the projectjjk namespace, then maps grades to abilities through
 * AbilityInventoryData.teachAbility. Five hooks each teach one ability, spatial_swap at Grade4
 * through sixth_sense at the special grade, while SemiGrade2 and Grade1 are empty.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BoogieWoogieClass extends InnateClass {
    public BoogieWoogieClass() {
        super(
                "boogie_woogie",
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.boogie_woogie.title"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/boogie_woogie.png"),
                SimpleText.parseTranslatableWithColors("projectjjk.class_selection.boogie_woogie.description")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "spatial_swap");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "phantom_applause");
    }

    /**
     * An empty hook, so reaching semi-grade 2 grants nothing from this class.
     */
    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "displacement_burst");
    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "showmaker");
    }

    /**
     * Also empty, so grade 1 adds no ability for this class.
     */
    @Override
    public void learnAbilitiesGrade1(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "sixth_sense");
    }
}
