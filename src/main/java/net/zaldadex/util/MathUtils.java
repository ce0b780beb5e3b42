/*
 * Geometry and color helpers: a flat ring of block positions around a center, traced with the
 * midpoint circle method, and unpacking of a packed RGB int into float channels from 0 to 1.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;

import org.joml.Vector3f;

public class MathUtils {
    public static List<class_2338> generateCircle(class_2338 center, int radius) {
        List<class_2338> circleBlocks = new ArrayList<>();
        int x = radius;
        int z = 0;
        // p is the midpoint decision value: at or below 0 the next point keeps x, otherwise x
        // steps inward. For radius 1 the start is x=1, z=0, p=0; the loop sets z=1 and p=3, then
        // stops because x equals z.
        int p = 1 - radius;

        // Add initial points for the circle
        addCirclePoints(circleBlocks, center, x, z);

        // Using the Midpoint Circle Algorithm
        while (x > z) {
            z++;

            if (p <= 0) {
                p = p + 2 * z + 1;
            } else {
                x--;
                p = p + 2 * z - 2 * x + 1;
            }

            addCirclePoints(circleBlocks, center, x, z);
        }

        return circleBlocks;
    }

    /**
     * Adds 8 mirrored positions on the center's y level with no deduplication, so points on the
     * axes or diagonals repeat; radius 1 yields 16 entries.
     */
    private static void addCirclePoints(List<class_2338> circleBlocks, class_2338 center, int x, int z) {
        int cx = center.method_10263();
        int cz = center.method_10260();
        int cy = center.method_10264();

        // Add 8 symmetrical points for each x, z pair
        circleBlocks.add(new class_2338(cx + x, cy, cz + z));
        circleBlocks.add(new class_2338(cx - x, cy, cz + z));
        circleBlocks.add(new class_2338(cx + x, cy, cz - z));
        circleBlocks.add(new class_2338(cx - x, cy, cz - z));
        circleBlocks.add(new class_2338(cx + z, cy, cz + x));
        circleBlocks.add(new class_2338(cx - z, cy, cz + x));
        circleBlocks.add(new class_2338(cx + z, cy, cz - x));
        circleBlocks.add(new class_2338(cx - z, cy, cz - x));
    }

    /**
     * The top 8 bits are ignored; 0xFF8000 gives (1.0, about 0.502, 0.0).
     */
    public static Vector3f intToColorVector(int color) {
        float red = ((color >> 16) & 0xFF) / 255.0f;
        float green = ((color >> 8) & 0xFF) / 255.0f;
        float blue = (color & 0xFF) / 255.0f;
        return new Vector3f(red, green, blue);
    }
}
