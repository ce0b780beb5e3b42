// Stand-in for Minecraft's Heightmap (intermediary class_2902): only its type enum is named.
package net.minecraft;

public class class_2902 {
    public enum class_2903 { // Type
        field_13203 // MOTION_BLOCKING_NO_LEAVES
    }
}
