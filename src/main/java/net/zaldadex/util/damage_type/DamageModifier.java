/*
 * Tags damage type keys with modifier markers. initialize fills a shared map from each key to a
 * list of markers, and containsModifier answers whether a key carries a given marker. initialize
 * must run before any lookup, or every query returns false.
 */
package net.zaldadex.util.damage_type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5321;
import net.minecraft.class_8110;

public class DamageModifier {
    /**
     * The name argument is discarded and equals is not overridden, so markers match only by
     * identity: a new DamageModifierType("blood") never equals BLOOD.
     */
    static class DamageModifierType {
        public DamageModifierType(String name) {
        }
    }

    public static DamageModifierType IFRAME_BYPASS = new DamageModifierType("iframe_bypass");
    public static DamageModifierType BLOOD = new DamageModifierType("blood");

    /**
     * Keys without an entry carry no modifiers; each value is a list that keeps insertion order.
     */
    public static final Map<class_5321<class_8110>, ArrayList<DamageModifierType>> DAMAGE_MODIFIERS = new HashMap<>();

    public static void initialize() {
        // Running initialize again replaces each list rather than adding to it, since put
        // overwrites the existing value.
        DAMAGE_MODIFIERS.put(ModDamageTypes.PUMMEL_BARRAGE, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.CURSED_ENERGY, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.FINALITYS_EDGE, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.NAIL_DAMAGE, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.HAIRPIN_EXPLOSION, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.CURSE_BIND_NAIL, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.BLUE, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.SUPERNOVA, new ArrayList<>() {{
            add(IFRAME_BYPASS);
        }});

        // The only key given two markers, so it answers true for both IFRAME_BYPASS and BLOOD.
        DAMAGE_MODIFIERS.put(ModDamageTypes.PIERCING_BLOOD, new ArrayList<>() {{
            add(IFRAME_BYPASS);
            add(BLOOD);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.SLICING_EXORCISM, new ArrayList<>() {{
            add(BLOOD);
        }});

        DAMAGE_MODIFIERS.put(ModDamageTypes.WING_KING, new ArrayList<>() {{
            add(BLOOD);
        }});
    }

    public static boolean containsModifier(class_5321<class_8110> damageType, DamageModifierType modifierType) {
        // An unlisted key, or any call made before initialize, gives false instead of failing on a
        // null list. For example, SLICING_EXORCISM gives false for IFRAME_BYPASS and true for
        // BLOOD.
        if(!DAMAGE_MODIFIERS.containsKey(damageType)) return false;

        return DAMAGE_MODIFIERS.get(damageType).contains(modifierType);
    }
}
