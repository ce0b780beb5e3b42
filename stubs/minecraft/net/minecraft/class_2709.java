// Stand-in for Minecraft's PositionFlag (intermediary class_2709): which teleport coordinates are relative.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public enum class_2709 {
    field_12400, // X
    field_12398, // Y
    field_12403, // Z
    field_12401, // Y_ROT
    field_12397; // X_ROT

    public static final Set<class_2709> field_40710 = EnumSet.allOf(class_2709.class); // VALUES
}
