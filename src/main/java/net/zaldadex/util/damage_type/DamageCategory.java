/*
 * Two categories, PHYSICAL and ABILITY, that DamageTypeCategories assigns to damage type keys.
 */
package net.zaldadex.util.damage_type;

public enum DamageCategory {
    PHYSICAL,
    ABILITY
}
