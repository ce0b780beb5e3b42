// Stand-in for Minecraft's AttributeContainer (intermediary class_5131): an entity's attribute instances, from its defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5131 {
    private final class_5132 defaults;
    private final Map<class_6880<class_1320>, class_1324> custom = new HashMap<>();

    public class_5131(class_5132 defaults) { this.defaults = defaults; }

    public class_1324 method_45329(class_6880<class_1320> attribute) { // getCustomInstance
        class_1324 inst = custom.get(attribute);
        if (inst == null && defaults.has(attribute)) {
            inst = new class_1324(attribute, defaults.baseValue(attribute));
            custom.put(attribute, inst);
        }
        return inst;
    }
    public boolean hasAttribute(class_6880<class_1320> attribute) { return custom.containsKey(attribute) || defaults.has(attribute); }
    public double method_45327(class_6880<class_1320> attribute) { // getValue
        class_1324 inst = custom.get(attribute);
        if (inst != null) return inst.method_6194();
        if (!defaults.has(attribute)) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return defaults.baseValue(attribute);
    }
}
