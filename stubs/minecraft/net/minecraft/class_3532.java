// Stand-in for Minecraft's MathHelper (intermediary class_3532).
package net.minecraft;

public class class_3532 {
    /**
     * Sine and cosine call Math directly here; the game's MathHelper reads them from a precomputed
     * table.
     */
    public static float method_15374(float a) { return (float) Math.sin(a); } // sin
    public static float method_15362(float a) { return (float) Math.cos(a); } // cos
    public static float method_15355(float a) { return (float) Math.sqrt(a); } // sqrt
    public static int method_15384(double d) { return (int) Math.ceil(d); } // ceil
    public static int method_15386(float f) { return (int) Math.ceil(f); } // ceil
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); } // clamp
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); } // lerp
    public static int method_48781(float delta, int start, int end) { return start + (int) Math.floor(delta * (end - start)); } // lerp
    public static double method_15338(double d) { d %= 360; if (d >= 180) d -= 360; if (d < -180) d += 360; return d; } // wrapDegrees
}
