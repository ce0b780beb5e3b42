// Stand-in for Minecraft's StatusEffect (intermediary class_1291): category, colour, attribute modifiers and hooks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Vanilla StatusEffect also has instant effects (isInstant, applyInstantEffect) and translation
 * keys; none are present here.
 */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final List<Modifier> modifiers = new ArrayList<>();
    private record Modifier(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) { }

    protected class_1291(class_4081 category, int color) { this.category = category; this.color = color; }

    public class_4081 getCategory() { return category; }
    public int getColor() { return color; }
    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) { // addAttributeModifier
        modifiers.add(new Modifier(attribute, id, amount, operation));
        return this;
    }
    public boolean method_5552(int duration, int amplifier) { return false; } // canApplyUpdateEffect
    public boolean method_5572(class_1309 entity, int amplifier) { return true; } // applyUpdateEffect: false removes the effect
    public void method_52520(class_1309 entity, int amplifier) { } // onApplied
    public void applyModifiers(class_5131 attributes, int amplifier) {
        for (Modifier m : modifiers) {
            class_1324 inst = attributes.method_45329(m.attribute);
            if (inst != null) {
                inst.method_6200(m.id);
                inst.method_26837(new class_1322(m.id, m.amount * (amplifier + 1), m.operation));
            }
        }
    }
    public void method_5562(class_5131 attributes) { // onRemoved
        for (Modifier m : modifiers) {
            class_1324 inst = attributes.method_45329(m.attribute);
            if (inst != null) inst.method_6200(m.id);
        }
    }
}
