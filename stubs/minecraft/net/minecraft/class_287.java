// Stand-in for Minecraft's BufferBuilder (intermediary class_287): keeps the vertex positions written, draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    public final class_293.class_5596 drawMode;
    public final class_293 format;
    public final List<Vector3f> vertices = new ArrayList<>();

    public class_287(class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
    }

    @Override public class_4588 method_22912(float x, float y, float z) { vertices.add(new Vector3f(x, y, z)); return this; }
    /**
     * The color, texture, overlay, light and normal calls below drop their arguments, unlike the
     * game's builder, which writes each element into the vertex.
     */
    @Override public class_4588 method_1336(int red, int green, int blue, int alpha) { return this; }
    @Override public class_4588 method_22913(float u, float v) { return this; }
    @Override public class_4588 method_60796(int u, int v) { return this; }
    @Override public class_4588 method_22921(int u, int v) { return this; }
    @Override public class_4588 method_22914(float x, float y, float z) { return this; }
}
