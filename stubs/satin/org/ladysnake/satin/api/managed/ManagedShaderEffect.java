// Stand-in for Satin's ManagedShaderEffect: a post effect whose uniform values are kept; rendering draws nothing but
// records the pass (id and uniforms) in RENDERED, which the host reads and clears each frame.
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

    public static final java.util.List<String> RENDERED = new java.util.ArrayList<>();

    public void render(float tickDelta) {
        StringBuilder sb = new StringBuilder(location.toString());
        new java.util.TreeMap<>(uniforms).forEach((k, v) -> sb.append(' ').append(k).append('=').append(java.util.Arrays.toString(v)));
        RENDERED.add(sb.toString());
    }
}
