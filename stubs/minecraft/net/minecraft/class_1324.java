// Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): base value plus modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public class_6880<class_1320> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    /**
     * This stub only stores the value, while Minecraft also marks the instance dirty and calls its
     * update callback.
     */
    public void setBaseValue(double v) { baseValue = v; }
    public void method_26837(class_1322 modifier) { // addPersistentModifier
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public boolean method_6200(class_2960 id) { // removeModifier
        return modifiers.remove(id) != null;
    }
    public boolean hasModifier(class_2960 id) { return modifiers.containsKey(id); }
    public double method_6194() { // getValue
        double v = baseValue;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) v += m.value();
        double r = v;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) r += v * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) r *= 1.0 + m.value();
        return attribute.comp_349().clamp(r);
    }
}
