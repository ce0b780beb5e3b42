/*
 * Maps each PopUpType to a single menu instance created when the class loads. Every caller asking
 * for a given type gets the same object, including any changes made to it.
 */
package net.zaldadex.hud.popup_menu;

import net.zaldadex.hud.popup_menu.custom.BloodControlOverlay;
import net.zaldadex.hud.popup_menu.custom.DefaultOverlay;

public class AbilityPopUpRegistry {
    public enum PopUpType{
        DEFAULT,
        BLOOD_CONTROL;

        public int getOrdinal(){
            return this.ordinal();
        }
        /**
         * Turns an ordinal back into a type; any value outside 0..1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static PopUpType fromOrdinal(int ordinal){
            return PopUpType.values()[ordinal];
        }
    }

    private static final AbilityPopUpMenu DEFAULT = new DefaultOverlay();
    private static final AbilityPopUpMenu BLOOD_CONTROL = new BloodControlOverlay();

    public static AbilityPopUpMenu getPopUpMenu(PopUpType type){
        switch(type){
            case DEFAULT -> {
                return DEFAULT;
            }
            case BLOOD_CONTROL -> {
                return BLOOD_CONTROL;
            }
        }

        // Reached only if the switch matches no case; the two listed cases cover both constants.
        return DEFAULT;
    }
}
