// Stand-in for Minecraft's ShaderProgram (intermediary class_5944): a named program with its uniforms (values kept).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5944 {
    private final String name;
    private final class_293 format;
    private final Map<String, class_284> uniforms = new HashMap<>();

    public class_5944(String name, class_293 format) {
        this.name = name;
        this.format = format;
    }

    public String method_35787() { return name; } // getName
    public class_293 method_35786() { return format; } // getFormat

    // getUniformOrDefault
    public class_284 method_35785(String uniform) { return uniforms.computeIfAbsent(uniform, class_284::new); }
}
