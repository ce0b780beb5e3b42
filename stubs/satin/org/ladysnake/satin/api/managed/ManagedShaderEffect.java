// Stand-in for Satin's ManagedShaderEffect: a post effect whose uniform values are kept; rendering draws nothing.
package org.ladysnake.satin.api.managed;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ManagedShaderEffect {
    private final class_2960 location;
    private final Map<String, float[]> uniforms = new HashMap<>();

    ManagedShaderEffect(class_2960 location) {
        this.location = location;
    }

    public void setUniformValue(String name, float... values) {
        uniforms.put(name, values.clone());
    }

    public void render(float tickDelta) {
    }
}
