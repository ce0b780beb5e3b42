// Stand-in for Minecraft's BlockSetType (intermediary class_8177): a named wood/metal set for doors.
package net.minecraft;

public record class_8177(String name, boolean canOpenByHand) {
    public static final class_8177 field_42819 = new class_8177("iron", false); // IRON
}
