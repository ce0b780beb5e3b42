/*
 * Defines the construction innate class with a literal colored title, a texture identifier built
 * from the projectjjk namespace and a path, and a literal description, all passed to the
 * InnateClass constructor. Each of the seven grade hooks has an empty body, so this class grants
 * no abilities at any grade.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ConstructionClass extends InnateClass {

    public ConstructionClass() {
        super(
                "construction",
                SimpleText.colorString(0xFEAE34,"Construction"),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/construction.png"),
                SimpleText.colorString(0xFFFFFF, """
                Build your path to victory with the Construction class, leveraging creativity and \
                strategy to shape the battlefield. Create barriers, platforms, and traps to support \
                your tactics and confound your foes. Ideal for those who enjoy a hands-on approach \
                to combat, offering the versatility to adapt to any situation with innovative constructions.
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
