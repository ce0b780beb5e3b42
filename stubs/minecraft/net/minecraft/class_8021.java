// Stand-in for Minecraft's Widget (intermediary class_8021): a positioned rectangle.
package net.minecraft;

public interface class_8021 {
    int method_25364(); // getHeight
    int method_25368(); // getWidth
    int method_46426(); // getX
    int method_46427(); // getY
    void method_46421(int x); // setX
    void method_46419(int y); // setY

    default void method_48229(int x, int y) { method_46421(x); method_46419(y); } // setPosition
}
