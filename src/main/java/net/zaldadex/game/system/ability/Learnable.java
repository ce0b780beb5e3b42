/*
 * Teaches fixed groups of learned abilities to a player, one method per grade, by passing
 * AbilityRegistry ids to AbilityInventoryData.teachAbility.
 */
package net.zaldadex.game.system.ability;

import net.zaldadex.data.AbilityInventoryData;
import net.minecraft.class_3222;

public class Learnable {
    /**
     * Each grade method teaches only its own list and calls no other grade method, so a player
     * gets lower-grade abilities only when those methods are called as well.
     */
    public static void learnAbilitiesGrade4(class_3222 player) {
        AbilityInventoryData.teachAbility(player, AbilityRegistry.GUARD);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.DASH);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.UPPERCUT);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.POWER_PUNCH);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.PUMMEL_BARRAGE);
    }

    public static void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player , AbilityRegistry.COUNTER);
    }

    public static void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player , AbilityRegistry.FLASH_STEP);
        AbilityInventoryData.teachAbility(player , AbilityRegistry.ZENITH_FOCUS);
    }

    /**
     * Teaches nothing, as is also true of learnAbilitiesGrade1.
     */
    public static void learnAbilitiesGrade2(class_3222 player) {
    }

    public static void learnAbilitiesSemiGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, AbilityRegistry.HEAVY_BLOW);
    }

    public static void learnAbilitiesGrade1(class_3222 player) {
    }

    /**
     * The top grade adds just these two abilities.
     */
    public static void learnAbilitiesGradeSpecial(class_3222 player) {
        AbilityInventoryData.teachAbility(player , AbilityRegistry.FINALITYS_EDGE);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.REVERSE_CURSED_TECHNIQUE);
    }
}
