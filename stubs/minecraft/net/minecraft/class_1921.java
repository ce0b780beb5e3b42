// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a named layer with its texture.
package net.minecraft;

public class class_1921 {
    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * Builds a new layer on each call, and these layers are compared by name and texture;
     * Minecraft memoizes one layer per texture.
     */
    public static class_1921 method_23572(class_2960 texture) { return new class_1921("entity_solid", texture); } // getEntitySolid
    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); } // getEntityTranslucent

    public class_2960 getTexture() { return texture; }

    @Override public boolean equals(Object o) { return o instanceof class_1921 l && l.name.equals(name) && java.util.Objects.equals(l.texture, texture); }
    @Override public int hashCode() { return name.hashCode() * 31 + java.util.Objects.hashCode(texture); }
    @Override public String toString() { return name + "(" + texture + ")"; }
}
