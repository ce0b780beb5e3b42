// Stand-in for Minecraft's DoubleBlockHalf (intermediary class_2756): the upper or lower block of a two-block block.
package net.minecraft;

public enum class_2756 {
    field_12609, // UPPER
    field_12617; // LOWER

    @Override public String toString() { return this == field_12609 ? "upper" : "lower"; }
}
