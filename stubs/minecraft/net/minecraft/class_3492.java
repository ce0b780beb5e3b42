// Stand-in for Minecraft's StructurePlacementData (intermediary class_3492): placement options; the mod uses the
// defaults (no rotation, no mirror), which is all this keeps.
package net.minecraft;

public class class_3492 {
}
