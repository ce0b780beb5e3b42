// Stand-in for Minecraft's EnumProperty (intermediary class_2754): a block-state property over an enum's constants.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> values;

    public class_2754(String name, Class<T> type) { super(name); this.values = List.of(type.getEnumConstants()); }

    public Collection<T> method_11898() { return values; }
    public String method_11901(T v) { return v.toString(); }
}
