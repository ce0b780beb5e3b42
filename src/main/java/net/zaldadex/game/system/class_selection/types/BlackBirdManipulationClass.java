/*
 * Defines the black_bird_manipulation innate class by passing its id, a two-part colored title, a
 * texture identifier and a colored description to the InnateClass constructor. All seven grade
 * hooks are overridden with empty bodies, so reaching any grade under this class teaches the
 * player nothing from here.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BlackBirdManipulationClass extends InnateClass {
    public BlackBirdManipulationClass() {
        // The title joins two colored pieces with SimpleText.concat, and the space after Bird sits
        // inside the first piece so the words stay apart. The description's trailing backslashes
        // fold four source lines into one paragraph that ends with a single newline.
        super(
                "black_bird_manipulation",
                SimpleText.concat(SimpleText.colorString(0x262B44,"Black Bird "), SimpleText.colorString(0xFFFFFF, "Manipulation")),
                class_2960.method_60655("projectjjk", "textures/gui/class_selection/types/black_bird_manipulation.png"),
                SimpleText.colorString(0xFFFFFF, """
                Wield the cunning of ravens with Black Bird Manipulation, a class focused on surveillance, \
                deception, and targeted attacks. Command your avian allies for scouting and strategic strikes, \
                perfect for players who prioritize stealth and the element of surprise. This class \
                combines long-range planning with the agility for sudden, decisive actions.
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
