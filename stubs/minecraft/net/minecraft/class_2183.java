// Stand-in for Minecraft's EntityAnchorArgumentType (intermediary class_2183): only its anchor enum is used.
package net.minecraft;

public class class_2183 {
    public enum class_2184 { // EntityAnchor
        field_9853, // FEET
        field_9851; // EYES
    }
}
