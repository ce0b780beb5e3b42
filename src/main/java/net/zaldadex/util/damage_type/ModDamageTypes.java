/*
 * Declares the damage type keys that the other damage classes use, and resolves them at run time.
 * Each constant is built by the private of(String), which pairs the id with "projectjjk" under the
 * class_7924.field_42534 registry key. The public of overloads look a key or an id up in that same
 * registry through a world's method_30349, so keys can be declared statically but resolving them
 * needs a world whose registries hold those entries.
 */
package net.zaldadex.util.damage_type;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class ModDamageTypes {

    /**
     * Every constant here also appears in DamageTypeCategories; a new one needs an entry there so
     * getDamageCategory does not return null for it.
     */
    public static final class_5321<class_8110> CURSED_ENERGY = of("cursed_energy");
    public static final class_5321<class_8110> POWER_PUNCH = of("power_punch");
    public static final class_5321<class_8110> PUMMEL_BARRAGE = of("pummel_barrage");
    public static final class_5321<class_8110> BLACK_FLASH = of("black_flash");
    public static final class_5321<class_8110> UPPERCUT = of("uppercut");
    public static final class_5321<class_8110> COUNTER = of("counter");
    public static final class_5321<class_8110> HEAVY_BLOW = of("heavy_blow");
    public static final class_5321<class_8110> FINALITYS_EDGE = of("finalitys_edge");

    public static final class_5321<class_8110> BLAST_AWAY = of("blast_away");
    public static final class_5321<class_8110> EXPLODE = of("explode");
    public static final class_5321<class_8110> CRUMBLE_AWAY = of("crumble_away");
    public static final class_5321<class_8110> DONT_MOVE = of("dont_move");
    public static final class_5321<class_8110> GET_TWISTED = of("get_twisted");
    public static final class_5321<class_8110> RED = of("red");
    public static final class_5321<class_8110> BLUE = of("blue");
    public static final class_5321<class_8110> PURPLE = of("purple");

    public static final class_5321<class_8110> NAIL_DAMAGE = of("nail_damage");
    public static final class_5321<class_8110> HAIRPIN_ENLARGEMENT = of("hairpin_enlargement");
    public static final class_5321<class_8110> HAIRPIN_EXPLOSION = of("hairpin_explosion");
    public static final class_5321<class_8110> CURSE_BIND_NAIL = of("curse_bind_nail");
    public static final class_5321<class_8110> SWIFT_STRIKE = of("swift_strike");
    public static final class_5321<class_8110> COLLAPSE = of("collapse");

    public static final class_5321<class_8110> PIERCING_BLOOD = of("piercing_blood");
    public static final class_5321<class_8110> SUPERNOVA = of("supernova");
    public static final class_5321<class_8110> WING_KING = of("wing_king");
    public static final class_5321<class_8110> SLICING_EXORCISM = of("slicing_exorcism");

    private static class_5321<class_8110> of(String id) {
        // All keys share the same registry key and the "projectjjk" prefix, so "red" and "blue"
        // differ only by the id passed in.
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("projectjjk", id));
    }

    public static class_1282 of(class_1937 world, class_5321<class_8110> key) {
        // Looks the entry up with method_40290 on the world's registry and wraps it without an
        // attacker; the overload below also passes the class_1297 as a second argument.
        return new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(key));
    }

    public static class_1282 of(class_1937 world, class_5321<class_8110> key, class_1297 attacker) {
        return new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(key), attacker);
    }

    public static class_8110 of(class_1937 world, class_2960 id) {
        // Looks up by class_2960 id through method_10223 rather than by key, and returns the
        // class_8110 itself instead of wrapping it in class_1282.
        return world.method_30349().method_30530(class_7924.field_42534).method_10223(id);
    }
}
