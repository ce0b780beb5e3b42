// Stand-in for Minecraft's DirectionProperty (intermediary class_2753).
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2753 extends class_2769<class_2350> {
    private final List<class_2350> values;

    public class_2753(String name, List<class_2350> values) { super(name); this.values = values; }
    public class_2753() { this("facing", List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034)); }

    public Collection<class_2350> method_11898() { return values; }
    public String method_11901(class_2350 v) { return v.method_10151(); }
}
