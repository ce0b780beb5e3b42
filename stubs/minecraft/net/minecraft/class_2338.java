// Stand-in for Minecraft's BlockPos (intermediary class_2338).
package net.minecraft;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338(class_2382 v) { this(v.method_10263(), v.method_10264(), v.method_10260()); }

    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); } // add
    public class_2338 method_10081(class_2382 v) { return method_10069(v.method_10263(), v.method_10264(), v.method_10260()); } // add
    public class_2338 method_10084() { return new class_2338(x, y + 1, z); } // up
    public class_2338 method_10074() { return new class_2338(x, y - 1, z); } // down
    public class_243 method_46558() { return new class_243(x + 0.5, y + 0.5, z + 0.5); } // toCenterPos

    public static class_2338 method_49637(double x, double y, double z) { // ofFloored
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public static class_2338 method_49638(class_2374 p) { return method_49637(p.method_10216(), p.method_10214(), p.method_10215()); } // ofFloored

    // BlockPos.stream(Box): every block position the box touches.
    public static Stream<class_2338> method_29715(class_238 b) {
        int x0 = (int) Math.floor(b.field_1323), y0 = (int) Math.floor(b.field_1322), z0 = (int) Math.floor(b.field_1321);
        int x1 = (int) Math.floor(b.field_1320), y1 = (int) Math.floor(b.field_1325), z1 = (int) Math.floor(b.field_1324);
        // Each position is a new immutable one, with z changing fastest and x slowest; Minecraft's
        // stream instead reuses one mutable position, with x changing fastest.
        return IntStream.rangeClosed(x0, x1).boxed().flatMap(x -> IntStream.rangeClosed(y0, y1).boxed()
                .flatMap(y -> IntStream.rangeClosed(z0, z1).mapToObj(z -> new class_2338(x, y, z))));
    }

    public static class class_2339 extends class_2338 { // Mutable
        public class_2339() { super(0, 0, 0); }
        public class_2339 method_10103(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; } // set
        public class_2339 method_10102(double x, double y, double z) { // set
            return method_10103((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }
    }
}
