/*
 * Assigns every damage key declared in ModDamageTypes one of the two DamageCategory values in a
 * fixed table, and getDamageCategory looks a key up in it. Seven keys are PHYSICAL and the other
 * nineteen are ABILITY. The table is built once when the class loads and cannot change afterwards.
 */
package net.zaldadex.util.damage_type;

import java.util.Map;

import net.minecraft.class_5321;
import net.minecraft.class_8110;

public class DamageTypeCategories {
    /**
     * Map.ofEntries gives an unmodifiable map, so put throws UnsupportedOperationException, and
     * listing the same key twice throws IllegalArgumentException when the class loads. A key newly
     * added to ModDamageTypes needs its own entry here, or lookups for it return null.
     */
    public static final Map<class_5321<class_8110>, DamageCategory> DAMAGE_TYPE_CATEGORIES =
            Map.ofEntries(
                    Map.entry(ModDamageTypes.POWER_PUNCH, DamageCategory.PHYSICAL),
                    Map.entry(ModDamageTypes.PUMMEL_BARRAGE, DamageCategory.PHYSICAL),
                    Map.entry(ModDamageTypes.BLACK_FLASH, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.UPPERCUT, DamageCategory.PHYSICAL),
                    Map.entry(ModDamageTypes.COUNTER, DamageCategory.PHYSICAL),
                    Map.entry(ModDamageTypes.HEAVY_BLOW, DamageCategory.PHYSICAL),
                    Map.entry(ModDamageTypes.FINALITYS_EDGE, DamageCategory.PHYSICAL),
                    Map.entry(ModDamageTypes.BLAST_AWAY, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.EXPLODE, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.CRUMBLE_AWAY, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.DONT_MOVE, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.GET_TWISTED, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.RED, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.BLUE, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.PURPLE, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.NAIL_DAMAGE, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.HAIRPIN_ENLARGEMENT, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.HAIRPIN_EXPLOSION, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.CURSE_BIND_NAIL, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.COLLAPSE, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.SWIFT_STRIKE, DamageCategory.PHYSICAL),
                    Map.entry(ModDamageTypes.PIERCING_BLOOD, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.SUPERNOVA, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.WING_KING, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.SLICING_EXORCISM, DamageCategory.ABILITY),
                    Map.entry(ModDamageTypes.CURSED_ENERGY, DamageCategory.ABILITY)
            );

    public static DamageCategory getDamageCategory(class_5321<class_8110> damageType) {
        // Returns null for a key missing from the table, so callers must handle null. Passing null
        // itself throws NullPointerException because this map rejects null keys.
        return DAMAGE_TYPE_CATEGORIES.get(damageType);
    }
}
