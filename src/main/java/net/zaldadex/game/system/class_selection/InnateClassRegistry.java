/*
 * Maps innate technique ids to their InnateClass subclasses in registration order and creates
 * instances by id. getClassByIdentifier builds a new object through the class's public no-argument
 * constructor on every call and returns null when the id is unregistered or construction throws.
 * TEN_SHADOWS, BLACK_BIRD_MANIPULATION and CONSTRUCTION are declared as ids but never put in the
 * map, so classExists returns false for them and getClassByIdentifier returns null.
 */
package net.zaldadex.game.system.class_selection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.zaldadex.game.system.class_selection.types.BloodManipulationClass;
import net.zaldadex.game.system.class_selection.types.BoogieWoogieClass;
import net.zaldadex.game.system.class_selection.types.CursedSpeechClass;
import net.zaldadex.game.system.class_selection.types.LimitlessClass;
import net.zaldadex.game.system.class_selection.types.RatioClass;
import net.zaldadex.game.system.class_selection.types.StrawDollClass;

public class InnateClassRegistry
{
    /**
     * A map containing all the registered Innate Techniques
     * */
    private static final Map<String, Class<? extends InnateClass>> CLASS_MAP = new LinkedHashMap<>();

    public static final String LIMITLESS = "limitless";
    public static final String CURSED_SPEECH = "cursed_speech";
    public static final String BOOGIE_WOOGIE = "boogie_woogie";
    public static final String STRAW_DOLL = "straw_doll";
    public static final String TEN_SHADOWS = "ten_shadows";
    public static final String RATIO = "ratio";
    public static final String BLACK_BIRD_MANIPULATION = "black_bird_manipulation";
    public static final String BLOOD_MANIPULATION = "blood_manipulation";
    public static final String CONSTRUCTION = "construction";

    static
    {
        /* Register innate techniques */
        CLASS_MAP.put(LIMITLESS, LimitlessClass.class);
        CLASS_MAP.put(CURSED_SPEECH, CursedSpeechClass.class);
        CLASS_MAP.put(BOOGIE_WOOGIE, BoogieWoogieClass.class);
        CLASS_MAP.put(STRAW_DOLL, StrawDollClass.class);
        CLASS_MAP.put(RATIO, RatioClass.class);
        CLASS_MAP.put(BLOOD_MANIPULATION, BloodManipulationClass.class);
    }

    /* Returns a list of all innate technique names */
    public static ArrayList<String> getInnateClasses()
    {
        // Returns a fresh copy, so callers can change it without touching the map; its order
        // follows the registration order: limitless, cursed_speech, boogie_woogie, straw_doll,
        // ratio, blood_manipulation.
        return new ArrayList<>(CLASS_MAP.keySet());
    }

    public static boolean classExists(String id)
    {
        return CLASS_MAP.containsKey(id);
    }

    public static InnateClass getClassByIdentifier(String id)
    {
        Class<? extends InnateClass> abilityClass = CLASS_MAP.get(id);

        if (abilityClass != null) {
            try {
                // Each call builds a separate instance; a registered class needs a public
                // constructor with no parameters.
                return abilityClass.getConstructor().newInstance();
            } catch (Exception e) {
                // Any reflection or constructor failure is printed and falls through to the null
                // return.
                e.printStackTrace();
            }
        }

        return null;
    }
}
