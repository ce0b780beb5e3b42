/*
 * Defines the inverse innate class from a literal colored title, a texture identifier in the
 * projectjjk namespace and a literal colored description, passed once to the InnateClass
 * constructor. All seven grade hooks are empty, so choosing this class teaches no abilities at any
 * grade.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class InverseClass extends InnateClass {

    public InverseClass() {
        super(
                "inverse",
                SimpleText.colorString(0x63C74D,"Inverse"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/inverse.png"),
                SimpleText.colorString(0xFFFFFF,"""
                Master the Inverse class, where impeccable timing turns defense into offense. This class is \
                all about the strategic use of abilities at precise moments for counterattacks and defense \
                amplification. Ideal for players who can read the battle and act swiftly, it requires patience \
                and skill to turn enemy moves into opportunities.
                """)
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {

    }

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
