// Stand-in for Minecraft's AbstractParentElement (intermediary class_362).
package net.minecraft;

public abstract class class_362 implements class_4069 {
}
