// Stand-in for Minecraft's Properties (intermediary class_2741): shared block state properties.
package net.minecraft;

public class class_2741 {
    public static final class_2753 field_12481 = new class_2753(); // HORIZONTAL_FACING
    public static final class_2746 field_12537 = new class_2746(); // OPEN
}
