package net.zaldadex.config;

/**
 * Mod Server Configuration File
 */
public class ModConfig {

    /**
     * Time in seconds to wait before passive regen starts
     * Default = 4
     */
    public static final int REGEN_TIMEOUT_SECONDS = 4;

    /**
     * Rate at which energy is restored
     * Default = 2
     * @see #REGEN_TIMEOUT_SECONDS
     */
    public static final int BASE_REGEN_RATE = 2;

    /**
     * Rate at which energy is regenerated when resting
     * Default = 50
     * @see #BASE_REGEN_RATE
     */
    public static final int REST_REGEN_RATE = 50;

    /**
     * Max CE for Grade 4 users
     * Default = 250
     */
    public static final int GRADE_4_MAXCE = 250;

    /**
     * Max CE for Grade 3 users
     * Default = 400
     */
    public static final int GRADE_3_MAXCE = 400;

    /**
     * Max CE for Grade Semi-2 users
     * Default = 700
     */
    public static final int GRADE_SEMI2_MAXCE = 700;

    /**
     * Max CE for Grade 2 users
     * Default = 850
     */
    public static final int GRADE_2_MAXCE = 850;

    /**
     * Max CE for Grade Semi 1 users
     * Default = 1000
     */
    public static final int GRADE_SEMI1_MAXCE = 1000;

    /**
     * Max CE for Grade 1 users
     * Default = 1200
     */
    public static final int GRADE_1_MAXCE = 1200;

    /**
     * Max CE for Special Grade users
     * Default = 1500
     */
    public static final int GRADE_SPECIAL_MAXCE = 1500;


    /**
     * Max Health for Grade 4 users (5 hearts)
     * Default = 10
     */
    public static final int GRADE_4_MAX_HEALTH = 10;

    /**
     * Max Health for Grade 3 users (7.5 hearts)
     * Default = 15
     */
    public static final int GRADE_3_MAX_HEALTH = 15;

    /**
     * Max Health for Grade Semi-2 users (10 hearts)
     * Default = 20
     */
    public static final int GRADE_SEMI2_MAX_HEALTH = 20;

    /**
     * Max Health for Grade 2 users (12.5 hearts)
     * Default = 25
     */
    public static final int GRADE_2_MAX_HEALTH = 25;

    /**
     * Max Health for Grade Semi-1 users (15 hearts)
     * Default = 30
     */
    public static final int GRADE_SEMI1_MAX_HEALTH = 30;

    /**
     * Max Health for Grade 1 users (20 hearts)
     * Default = 40
     */
    public static final int GRADE_1_MAX_HEALTH = 40;

    /**
     * Max Health for Special Grade users (25 hearts)
     * Default = 50
     */
    public static final int GRADE_SPECIAL_MAX_HEALTH = 50;


    /**
     * Speed Effect for Grade 4 users
     * Default = 1
     */
    public static final int GRADE_4_SPEED_EFFECT = 1;

    /**
     * Speed Effect for Grade 3 users
     * Default = 1
     */
    public static final int GRADE_3_SPEED_EFFECT = 1;

    /**
     * Speed Effect for Grade Semi-2 users
     * Default = 2
     */
    public static final int GRADE_SEMI2_SPEED_EFFECT = 2;

    /**
     * Speed Effect for Grade 2 users
     * Default = 2
     */
    public static final int GRADE_2_SPEED_EFFECT = 2;

    /**
     * Speed Effect for Grade Semi-1 users
     * Default = 2
     */
    public static final int GRADE_SEMI1_SPEED_EFFECT = 2;

    /**
     * Speed Effect for Grade 1 users
     * Default = 2
     */
    public static final int GRADE_1_SPEED_EFFECT = 2;

    /**
     * Speed Effect for Special Grade users
     * Default = 2
     */
    public static final int GRADE_SPECIAL_SPEED_EFFECT = 2;


    /**
     * Jump Boost Effect for Grade 4 users
     * Default = 0
     */
    public static final int GRADE_4_JUMP_BOOST_EFFECT = 0;

    /**
     * Jump Boost Effect for Grade 3 users
     * Default = 0
     */
    public static final int GRADE_3_JUMP_BOOST_EFFECT = 0;

    /**
     * Jump Boost Effect for Grade Semi-2 users
     * Default = 0
     */
    public static final int GRADE_SEMI2_JUMP_BOOST_EFFECT = 0;

    /**
     * Jump Boost Effect for Grade 2 users
     * Default = 0
     */
    public static final int GRADE_2_JUMP_BOOST_EFFECT = 0;

    /**
     * Jump Boost Effect for Grade Semi-1 users
     * Default = 1
     */
    public static final int GRADE_SEMI1_JUMP_BOOST_EFFECT = 1;

    /**
     * Jump Boost Effect for Grade 1 users
     * Default = 2
     */
    public static final int GRADE_1_JUMP_BOOST_EFFECT = 2;

    /**
     * Jump Boost Effect for Special Grade users
     * Default = 2
     */
    public static final int GRADE_SPECIAL_JUMP_BOOST_EFFECT = 2;


    /**
     * Experience Required for Grade 4 -> Grade 3
     * Default = 75
     */
    public static final int GRADE_4_TO_3_EXP_NEED = 75;

    /**
     * Experience Required for Grade 3 -> Grade Semi-2
     * Default = 250
     */
    public static final int GRADE_3_TO_SEMI2_EXP_NEED = 250;

    /**
     * Experience Required for Grade Semi-2 -> Grade 2
     * Default = 600
     */
    public static final int GRADE_SEMI2_TO_2_EXP_NEED = 600;

    /**
     * Experience Required for Grade 2 -> Grade Semi-1
     * Default = 1200
     */
    public static final int GRADE_2_TO_SEMI1_EXP_NEED = 1200;

    /**
     * Experience Required for Grade Semi-1 -> Grade 1
     * Default = 1600
     */
    public static final int GRADE_SEMI1_TO_1_EXP_NEED = 1600;

    /**
     * Experience Required for Grade 1 -> Special Grade
     * Default = 2500
     */
    public static final int GRADE_1_TO_SPECIAL_EXP_NEED = 2500;

    //GRADE 4 STATS
    public static final int GRADE_4_ARMOR = 4;
    /**
     * Armor toughness rises by 1 per grade from 1 at Grade 4 to 6 at Grade 1. Special Grade then
     * doubles Grade 1's value to 12.
     */
    public static final int GRADE_4_ARMOR_TOUGHNESS = 1;
    /**
     * Grades 4 and 3 share 1.0f, so the first rise in damage multiplier comes at Semi-2 with
     * 1.15f.
     */
    public static final float GRADE_4_DAMAGE_MULTIPLIER = 1.0f;

    //GRADE 3 STATS
    public static final int GRADE_3_ARMOR = 8;
    /**
     * Armor doubles from Grade 4 to Grade 3 (4 to 8). It then climbs by 4 per grade up to Semi-1
     * (20), by 8 to Grade 1 (28) and by 12 to Special (40).
     */
    public static final int GRADE_3_ARMOR_TOUGHNESS = 2;
    public static final float GRADE_3_DAMAGE_MULTIPLIER = 1.0f;

    //GRADE SEMI-2 STATS
    public static final int GRADE_SEMI2_ARMOR = 12;
    public static final int GRADE_SEMI2_ARMOR_TOUGHNESS = 3;
    /**
     * Multiplier steps shrink going up: +0.15 to Semi-2, then +0.10 for each of the next three
     * grades, then +0.05 to Special.
     */
    public static final float GRADE_SEMI2_DAMAGE_MULTIPLIER = 1.15f;

    //GRADE 2 STATS
    public static final int GRADE_2_ARMOR = 16;
    public static final int GRADE_2_ARMOR_TOUGHNESS = 4;
    public static final float GRADE_2_DAMAGE_MULTIPLIER = 1.25f;

    //GRADE SEMI-1 STATS
    public static final int GRADE_SEMI1_ARMOR = 20;
    public static final int GRADE_SEMI1_ARMOR_TOUGHNESS = 5;
    public static final float GRADE_SEMI1_DAMAGE_MULTIPLIER = 1.35f;

    //GRADE 1 STATS
    public static final int GRADE_1_ARMOR = 28;
    /**
     * Grade 1 toughness of 6 is the last step of the +1 progression; Special breaks the pattern.
     */
    public static final int GRADE_1_ARMOR_TOUGHNESS = 6;
    public static final float GRADE_1_DAMAGE_MULTIPLIER = 1.45f;

    //SPECIAL GRADE STATS
    public static final int GRADE_SPECIAL_ARMOR = 40;
    /**
     * Special toughness is twice Grade 1's, the only grade jump larger than 1.
     */
    public static final int GRADE_SPECIAL_ARMOR_TOUGHNESS = 12;
    /**
     * At 1.5f this is the highest multiplier, and the values never decrease from Grade 4 to
     * Special.
     */
    public static final float GRADE_SPECIAL_DAMAGE_MULTIPLIER = 1.5f;
}
