/*
 * Holds the registry entries of the mod's status effects under the "projectjjk" namespace.
 * registerEffects fills each static field by passing its name to registerStatusEffect, which
 * builds the matching effect with a category and color and registers it in class_7923.field_41174.
 * Every field stays null until registerEffects runs, so that call must come before any code reads
 * a field.
 */
package net.zaldadex.game.system.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModEffects {
    /**
     * Read directly by other classes such as EffectManagerTick and StunTimeManager.
     */
    public static class_6880<class_1291> STUN;
    public static class_6880<class_1291> INFINITY;
    public static class_6880<class_1291> SIX_EYES;
    public static class_6880<class_1291> ZENITH_FOCUS;
    public static class_6880<class_1291> REVERSE_CURSED_TECHNIQUE;
    public static class_6880<class_1291> SIXTH_SENSE;
    public static class_6880<class_1291> PHANTOM_APPLAUSE;
    public static class_6880<class_1291> OVERTIME;
    public static class_6880<class_1291> SUPPRESSED;
    public static class_6880<class_1291> WING_KING;
    public static class_6880<class_1291> GUARD;

    /**
     * The name becomes the path of the identifier. An unrecognised name registers nothing and
     * returns null.
     */
    public static class_6880<class_1291> registerStatusEffect(String name) {
        return switch (name) {
            case "stun" ->  class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new StunEffect(class_4081.field_18272, 0xffcf1e));
            case "infinity" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new InfinityEffect(class_4081.field_18271, 0xffff));
            case "six_eyes" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new SixEyesEffect(class_4081.field_18271, 0xffff));
            case "zenith_focus" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new ZenithFocusEffect(class_4081.field_18271, 0x63c74d));
            case "sixth_sense" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new SixthSenseEffect(class_4081.field_18271, 0x2ce8f5));
            // Adds a −0.18 modifier to class_5134.field_23719 with operation field_6331,
            // identified by a fixed id so the same modifier is used each time it is applied.
            case "reverse_cursed_technique" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new ReverseCursedTechniqueEffect(class_4081.field_18271, 0x00efff).method_5566(class_5134.field_23719, class_2960.method_60654("1f79321a-b5e8-4bca-a1c7-18846929e1b4"), -0.18f, class_1322.class_1323.field_6331));
            case "phantom_applause" ->  class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new PhantomApplauseEffect(class_4081.field_18272, 0x00efff));
            case "overtime" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new OvertimeEffect(class_4081.field_18271, 0x2ce8f5));
            case "suppressed" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new SuppressedEffect(class_4081.field_18272, 0xa22633));
            case "wing_king" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new WingKingEffect(class_4081.field_18271, 0xff0100));
            // "guard" uses the StunEffect class with the same category and color as "stun"; it
            // differs from it only by a −0.15 modifier on the same attribute.
            case "guard" -> class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("projectjjk", name),
                    new StunEffect(class_4081.field_18272, 0xffcf1e).method_5566(class_5134.field_23719, class_2960.method_60654("b0bd3c37-6f06-44e4-ad4f-8aac6af2ecba"), -0.15f, class_1322.class_1323.field_6331));
            default -> null;
        };
    }
    /**
     * Each field receives the entry registered under the name it is assigned from.
     */
    public static void registerEffects() {
        STUN = registerStatusEffect("stun");
        INFINITY = registerStatusEffect("infinity");
        SIX_EYES = registerStatusEffect("six_eyes");
        ZENITH_FOCUS = registerStatusEffect("zenith_focus");
        REVERSE_CURSED_TECHNIQUE = registerStatusEffect("reverse_cursed_technique");
        SIXTH_SENSE = registerStatusEffect("sixth_sense");
        PHANTOM_APPLAUSE = registerStatusEffect("phantom_applause");
        OVERTIME = registerStatusEffect("overtime");
        SUPPRESSED = registerStatusEffect("suppressed");
        WING_KING = registerStatusEffect("wing_king");
        GUARD = registerStatusEffect("guard");
    }
}
