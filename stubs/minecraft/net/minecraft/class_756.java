// Stand-in for Minecraft's BuiltinModelItemRenderer (intermediary class_756): base of code-rendered item renderers.
package net.minecraft;

public class class_756 {
}
