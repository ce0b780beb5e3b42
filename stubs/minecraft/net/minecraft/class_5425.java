// Stand-in for Minecraft's ServerWorldAccess (intermediary class_5425): what spawn checks and structures need.
package net.minecraft;

public interface class_5425 extends class_1936 {
    class_3218 method_8410(); // toServerWorld
    class_1267 method_8407(); // getDifficulty
    boolean method_8311(class_2338 pos); // isSkyVisible
    int method_22339(class_2338 pos); // getLightLevel
    class_5819 method_8409(); // getRandom
    class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative); // getClosestPlayer
    class_2680 method_8320(class_2338 pos); // getBlockState
    boolean method_8652(class_2338 pos, class_2680 state, int flags); // setBlockState
}
