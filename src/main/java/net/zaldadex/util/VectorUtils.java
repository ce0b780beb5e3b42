/*
 * Pure vector math on `class_243`. It offers yaw/pitch(/roll) rotations taking degrees,
 * single-axis rotations taking radians, and conversion of a direction back into yaw and pitch
 * angles. Every method builds a new `class_243`, and none holds state.
 */
package net.zaldadex.util;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_243;
import net.minecraft.class_3532;

public class VectorUtils {

    /**
     * Rotates about Y by `yaw` and then about X by the negated `pitch`, both in degrees. Example:
     * (0,0,1) with yaw 90 gives `xYaw` = 1 and `zYaw` = 0, so the result is (1,0,0).
     */
    public static class_243 rotateVector(class_243 vec, float yaw, float pitch) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(-pitch);

        double cosYaw = Math.cos(yawRad);
        double sinYaw = Math.sin(yawRad);
        double cosPitch = Math.cos(pitchRad);
        double sinPitch = Math.sin(pitchRad);

        double xYaw = vec.field_1352 * cosYaw + vec.field_1350 * sinYaw;
        double zYaw = -vec.field_1352 * sinYaw + vec.field_1350 * cosYaw;

        // The pitch step uses `zYaw` from the yaw step, so the order of these two rotations is
        // fixed.
        double yPitch = vec.field_1351 * cosPitch - zYaw * sinPitch;
        double zPitch = zYaw * cosPitch + vec.field_1351 * sinPitch;

        return new class_243(xYaw, yPitch, zPitch);
    }

    /**
     * Same yaw and pitch steps as `rotateVector`, followed by a roll about Z that leaves z
     * unchanged. Called with three float angles, Java picks this degree-based overload over the
     * double one.
     */
    public static class_243 rotateVec3d(class_243 vec, float yaw, float pitch, float roll) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(-pitch);
        double rollRad = Math.toRadians(roll);

        double xYaw = vec.field_1352 * Math.cos(yawRad) + vec.field_1350 * Math.sin(yawRad);
        double zYaw = -vec.field_1352 * Math.sin(yawRad) + vec.field_1350 * Math.cos(yawRad);
        double yYaw = vec.field_1351;

        double yPitch = yYaw * Math.cos(pitchRad) - zYaw * Math.sin(pitchRad);
        double zPitch = zYaw * Math.cos(pitchRad) + yYaw * Math.sin(pitchRad);
        double xPitch = xYaw;

        double xRoll = xPitch * Math.cos(rollRad) - yPitch * Math.sin(rollRad);
        double yRoll = xPitch * Math.sin(rollRad) + yPitch * Math.cos(rollRad);
        double zRoll = zPitch;

        return new class_243(xRoll, yRoll, zRoll);
    }

    /**
     * Yaw is the `atan2` heading minus 90 degrees, and pitch is negative when the target is above.
     * Example: delta (0,0,1) gives yaw 0 and pitch 0, while delta (0,1,0) gives pitch −90. Both
     * angles are then passed through `class_3532.method_15338`.
     */
    public static Pair<Float, Float> calculateLookDirection(class_243 startPos, class_243 endPos) {
        double deltaX = endPos.field_1352 - startPos.field_1352;
        double deltaY = endPos.field_1351 - startPos.field_1351;
        double deltaZ = endPos.field_1350 - startPos.field_1350;

        // When the two points differ only in Y, this is 0, and `atan2` then gives exactly ±90
        // degrees of pitch rather than dividing by zero.
        double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        float yaw = (float) class_3532.method_15338(Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90.0);

        float pitch = (float) class_3532.method_15338(Math.toDegrees(-Math.atan2(deltaY, horizontalDistance)));

        return Pair.of(yaw, pitch);
    }

    /**
     * Same formulas as the two-point form, applied to `direction` as the delta. A zero vector
     * gives `atan2(0,0)` = 0 for both angles before wrapping.
     */
    public static Pair<Float, Float> calculateLookDirection(class_243 direction) {
        double deltaX = direction.field_1352;
        double deltaY = direction.field_1351;
        double deltaZ = direction.field_1350;

        double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        float yaw = (float) class_3532.method_15338(Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90.0);

        float pitch = (float) class_3532.method_15338(Math.toDegrees(-Math.atan2(deltaY, horizontalDistance)));

        return Pair.of(yaw, pitch);
    }

    /**
     * Matches the yaw step of `rotateVector`, taking degrees and keeping Y unchanged.
     */
    public static class_243 rotateAroundY(class_243 vec, float yawDegrees) {
        double yawRadians = Math.toRadians(yawDegrees);

        double sin = Math.sin(yawRadians);
        double cos = Math.cos(yawRadians);

        double newX = vec.field_1352 * cos + vec.field_1350 * sin;
        double newZ = -vec.field_1352 * sin + vec.field_1350 * cos;

        return new class_243(newX, vec.field_1351, newZ);
    }

    /**
     * Takes radians, unlike the degree-based methods above.
     */
    public static class_243 rotateAroundAxisX(class_243 v, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double y = v.method_10214() * cos - v.method_10215() * sin;
        double z = v.method_10214() * sin + v.method_10215() * cos;
        return new class_243(v.field_1352, y, z);
    }

    /**
     * Same sign convention as `rotateAroundY`, but with the angle in radians.
     */
    public static class_243 rotateAroundAxisY(class_243 v, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double x = v.method_10216() * cos + v.method_10215() * sin;
        double z = v.method_10216() * -sin + v.method_10215() * cos;
        return new class_243(x, v.field_1351, z);
    }

    public static class_243 rotateAroundAxisZ(class_243 v, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double x = v.method_10216() * cos - v.method_10214() * sin;
        double y = v.method_10216() * sin + v.method_10214() * cos;
        return new class_243(x, y, v.field_1350);
    }


    /**
     * Applies X, then Y, then Z. Because rotations do not commute, changing this order changes the
     * result. Angles are in radians, whereas the float overload takes degrees.
     */
    public static class_243 rotateVec3d(class_243 v, double angleX, double angleY, double angleZ) {
        v = rotateAroundAxisX(v, angleX);
        v = rotateAroundAxisY(v, angleY);
        v = rotateAroundAxisZ(v, angleZ);
        return v;
    }
}
