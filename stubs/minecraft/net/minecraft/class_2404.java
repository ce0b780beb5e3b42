// Stand-in for Minecraft's FluidBlock (intermediary class_2404).
package net.minecraft;

public class class_2404 extends class_2248 {
    public class_2404(class_4970.class_2251 settings) { super(settings); }
}
