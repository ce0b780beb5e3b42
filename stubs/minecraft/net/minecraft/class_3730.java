// Stand-in for Minecraft's SpawnReason (intermediary class_3730).
package net.minecraft;

public enum class_3730 {
    field_16462, // NATURAL
    field_16465, // SPAWN_EGG
    field_16467, // COMMAND
    field_16469; // EVENT
}
