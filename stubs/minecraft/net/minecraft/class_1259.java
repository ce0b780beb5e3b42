// Stand-in for Minecraft's BossBar (intermediary class_1259): only its colour and style enums are used.
package net.minecraft;

public abstract class class_1259 {
    public enum class_1260 { // Color
        field_5784, field_5782, field_5785, field_5780, field_5788, field_5783, field_5786 // PINK BLUE RED GREEN YELLOW PURPLE WHITE
    }
    public enum class_1261 { // Style
        field_5795, field_5796, field_5791, field_5793, field_5790 // PROGRESS NOTCHED_6 NOTCHED_10 NOTCHED_12 NOTCHED_20
    }
}
