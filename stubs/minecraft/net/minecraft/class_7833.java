// Stand-in for Minecraft's RotationAxis (intermediary class_7833): turns an angle into a JOML quaternion.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40713 = of(new Vector3f(-1, 0, 0)); // NEGATIVE_X
    class_7833 field_40714 = of(new Vector3f(1, 0, 0));  // POSITIVE_X
    class_7833 field_40715 = of(new Vector3f(0, -1, 0)); // NEGATIVE_Y
    class_7833 field_40716 = of(new Vector3f(0, 1, 0));  // POSITIVE_Y
    class_7833 field_40717 = of(new Vector3f(0, 0, -1)); // NEGATIVE_Z
    class_7833 field_40718 = of(new Vector3f(0, 0, 1));  // POSITIVE_Z

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }

    static class_7833 of(Vector3f axis) { return r -> new Quaternionf().rotationAxis(r, axis); }
}
