// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): the vertex attribute calls, chained.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z); // vertex
    class_4588 method_1336(int red, int green, int blue, int alpha); // color
    class_4588 method_22913(float u, float v); // texture
    class_4588 method_60796(int u, int v); // overlay
    class_4588 method_22921(int u, int v); // light
    class_4588 method_22914(float x, float y, float z); // normal

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { // vertex
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(p.x, p.y, p.z);
    }

    default class_4588 method_39415(int argb) { return method_1336(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24); } // color
    default class_4588 method_22915(float r, float g, float b, float a) { return method_1336((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)); } // color
    default class_4588 method_22922(int overlay) { return method_60796(overlay & 0xFFFF, overlay >> 16 & 0xFFFF); } // overlay
    default class_4588 method_60803(int light) { return method_22921(light & 0xFFFF, light >> 16 & 0xFFFF); } // light
}
