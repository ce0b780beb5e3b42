// Stand-in for Minecraft's IronGolemEntity (intermediary class_1439); the mod only tests for it.
package net.minecraft;

public class class_1439 extends class_1314 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) { super(type, world); }
}
