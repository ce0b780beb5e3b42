// Stand-in for Minecraft's DustParticleEffect (intermediary class_2390): coloured dust of a given scale.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) { this.color = color; this.scale = scale; }

    public class_2396<class_2390> method_10295() { return class_2398.field_11212; } // getType
    public Vector3f method_33112() { return color; } // getColor
    public float method_33113() { return scale; } // getScale
}
