// Stand-in for Minecraft's VertexFormat (intermediary class_293): a named list of vertex elements.
package net.minecraft;

import java.util.List;

public class class_293 {
    private final String name;
    private final List<String> elements;

    public class_293(String name, List<String> elements) {
        this.name = name;
        this.elements = elements;
    }

    @Override public String toString() { return name + elements; }

    // DrawMode
    public enum class_5596 {
        field_27382(4); // QUADS

        public final int verticesPerPrimitive;

        class_5596(int verticesPerPrimitive) { this.verticesPerPrimitive = verticesPerPrimitive; }
    }
}
