// Stand-in for Minecraft's DefaultAttributeContainer (intermediary class_5132) and its Builder (class_5133).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /** Default attributes per entity type; filled by FabricDefaultAttributeRegistry, read by LivingEntity's constructor. */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) { this.values = values; }

    public boolean has(class_6880<class_1320> attribute) { return values.containsKey(attribute); }
    public double baseValue(class_6880<class_1320> attribute) {
        Double v = values.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return v;
    }

    public static class_5133 method_26861() { return new class_5133(); } // builder

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();
        public class_5133 method_26867(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().getDefaultValue()); } // add
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) { values.put(attribute, baseValue); return this; } // add
        /**
         * Minecraft's builder throws on any add after build; this builder stays usable, and build
         * copies the map, so later adds miss containers already built.
         */
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(values)); } // build
    }
}
