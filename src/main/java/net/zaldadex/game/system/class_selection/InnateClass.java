package net.zaldadex.game.system.class_selection;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Abstract template for an Innate Technique.
 * */
public abstract class InnateClass
{
    /**
     * The name of this class <br>
     * This is mainly used for data storage
     * */
    private final String ID;

    /**
     * The name of this class that will be displayed to the client
     * */
    private final class_2561 DISPLAY_NAME;

    /**
     * The image for this innate technique
     * */
    private final class_2960 IMAGE;

    /**
     * The description of this class
     * */
    private final class_2561 DESCRIPTION;

    /**
     * Subclasses registered in InnateClassRegistry must still have a public no-argument
     * constructor, because the registry creates them by reflection.
     */
    protected InnateClass(String id, class_2561 displayName, class_2960 image, class_2561 description)
    {
        this.ID = id;
        this.DISPLAY_NAME = displayName;
        this.IMAGE = image;
        this.DESCRIPTION = description;
    }

    /**
     * One hook per grade, from Grade 4 up to Special. Each subclass decides which abilities the
     * player learns at that grade.
     */
    public abstract void learnAbilitiesGrade4(class_3222 player);

    public abstract void learnAbilitiesGrade3(class_3222 player);

    public abstract void learnAbilitiesSemiGrade2(class_3222 player);

    public abstract void learnAbilitiesGrade2(class_3222 player);

    public abstract void learnAbilitiesSemiGrade1(class_3222 player);

    public abstract void learnAbilitiesGrade1(class_3222 player);

    public abstract void learnAbilitiesGradeSpecial(class_3222 player);

    /**
     * This ID is the key used for data storage.
     */
    public String getID() { return ID; }

    public class_2561 getDISPLAY_NAME() { return DISPLAY_NAME; }

    public class_2561 getDESCRIPTION() { return DESCRIPTION; }

    public class_2960 getIMAGE() { return IMAGE; }
}
