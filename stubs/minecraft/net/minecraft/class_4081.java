// Stand-in for Minecraft's StatusEffectCategory (intermediary class_4081).
package net.minecraft;

public enum class_4081 {
    field_18271, // BENEFICIAL
    field_18272, // HARMFUL
    field_18273; // NEUTRAL
}
