// Stand-in for Minecraft's HostileEntity (intermediary class_1588).
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }
    @Override public class_3419 method_5634() { return class_3419.field_15251; }
}
