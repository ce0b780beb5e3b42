// Stand-in for Minecraft's NbtIntArray (intermediary class_2495).
package net.minecraft;

import java.util.Arrays;

public class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) { this.value = value; }

    public int[] method_10588() { return value; } // getIntArray
    public byte method_10711() { return 11; }
    public class_2520 method_10707() { return new class_2495(value.clone()); }
    /**
     * Gives Arrays.toString, "[1, 2]", where vanilla prints SNBT, "[I;1,2]".
     */
    public String method_10714() { return Arrays.toString(value); }
    @Override public boolean equals(Object o) { return o instanceof class_2495 a && Arrays.equals(value, a.value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    @Override public String toString() { return method_10714(); }
}
