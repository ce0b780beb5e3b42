// Stand-in for Minecraft's Random (intermediary class_5819), backed by java.util.Random.
package net.minecraft;

/**
 * Has only four draws, where Minecraft's Random also offers nextGaussian, setSeed and split.
 */
public interface class_5819 {
    int method_43048(int bound); // nextInt
    float method_43057(); // nextFloat
    double method_43058(); // nextDouble
    boolean method_43056(); // nextBoolean

    default int method_39332(int min, int max) { return min + method_43048(max - min + 1); } // nextBetween

    static class_5819 method_43047() { return method_43049(System.nanoTime()); } // create
    static class_5819 method_43049(long seed) { // create
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return r.nextInt(bound); }
            public float method_43057() { return r.nextFloat(); }
            public double method_43058() { return r.nextDouble(); }
            public boolean method_43056() { return r.nextBoolean(); }
        };
    }
}
