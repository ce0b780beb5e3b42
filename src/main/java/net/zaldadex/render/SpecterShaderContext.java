package net.zaldadex.render;

import net.minecraft.class_293;
import net.minecraft.class_2960;

/**
 * What a core shader program is loaded from: its id and the vertex format its buffers use.
 */
public record SpecterShaderContext(class_2960 id, class_293 vertexFormat) {
}
