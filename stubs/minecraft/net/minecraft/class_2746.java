// Stand-in for Minecraft's BooleanProperty (intermediary class_2746).
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    public class_2746(String name) { super(name); }
    public class_2746() { this("open"); }

    public Collection<Boolean> method_11898() { return List.of(true, false); }
    public String method_11901(Boolean v) { return v.toString(); }
}
