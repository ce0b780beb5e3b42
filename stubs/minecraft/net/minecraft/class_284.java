// Stand-in for Minecraft's GlUniform (intermediary class_284): a named uniform keeping the last value set.
package net.minecraft;

public class class_284 extends class_278 {
    private final String name;
    private final float[] values = new float[4];

    public class_284(String name) { this.name = name; }

    public void method_1251(float value) { values[0] = value; } // set
    public String method_35663() { return name; } // getName
    public float[] getFloatData() { return values; }
}
