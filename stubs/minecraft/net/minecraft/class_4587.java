// Stand-in for Minecraft's MatrixStack (intermediary class_4587): a stack of position/normal matrices (joml).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { class_4665 e = stack.getLast(); stack.addLast(new class_4665(new Matrix4f(e.pos), new Matrix3f(e.normal))); } // push
    public void method_22909() { stack.removeLast(); } // pop
    public class_4665 method_23760() { return stack.getLast(); } // peek
    public boolean method_22911() { return stack.size() == 1; } // isEmpty
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); } // translate
    public void method_46416(float x, float y, float z) { stack.getLast().pos.translate(x, y, z); } // translate

    public void method_22905(float x, float y, float z) { // scale
        class_4665 e = stack.getLast();
        e.pos.scale(x, y, z);
        // Minecraft leaves normals untouched on a uniform scale, only flipping signs; this stub
        // always applies reciprocals, so scale(2,2,2) halves normals, and it skips normals when
        // any factor is zero.
        if (x != 0 && y != 0 && z != 0) e.normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void method_22907(Quaternionf q) { class_4665 e = stack.getLast(); e.pos.rotate(q); e.normal.rotate(q); } // multiply
    public void method_34425(Matrix4f m) { stack.getLast().pos.mul(m); } // multiplyPositionMatrix
    public void method_34426() { class_4665 e = stack.getLast(); e.pos.identity(); e.normal.identity(); } // loadIdentity

    // Entry
    public static final class class_4665 {
        final Matrix4f pos;
        final Matrix3f normal;

        class_4665(Matrix4f pos, Matrix3f normal) { this.pos = pos; this.normal = normal; }

        public Matrix4f method_23761() { return pos; } // getPositionMatrix
        public Matrix3f method_23762() { return normal; } // getNormalMatrix
    }
}
