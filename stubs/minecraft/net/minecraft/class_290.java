// Stand-in for Minecraft's VertexFormats (intermediary class_290).
package net.minecraft;

import java.util.List;

public class class_290 {
    public static final class_293 field_1584 = new class_293("POSITION_TEXTURE_COLOR_LIGHT", List.of("Position", "UV0", "Color", "UV2")); // POSITION_TEXTURE_COLOR_LIGHT
}
