// Stand-in for Minecraft's RaycastContext (intermediary class_3959): the segment and what a ray may stop at.
package net.minecraft;

public class class_3959 {
    final class_243 start, end;
    final class_3960 shapeType;
    final class_242 fluidHandling;
    final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end; this.shapeType = shapeType; this.fluidHandling = fluidHandling; this.entity = entity;
    }

    public class_243 method_17750() { return start; } // getStart
    public class_243 method_17747() { return end; } // getEnd

    /** Blocks are full cubes here; fluids stop the ray only when fluid handling asks for them. */
    boolean hits(class_2680 state) {
        if (state.method_26215()) return false;
        return !(state.method_26204() instanceof class_2404) || fluidHandling != class_242.field_1348;
    }

    public enum class_242 { // FluidHandling
        field_1348, // NONE
        field_1347; // ANY
    }

    public enum class_3960 { // ShapeType
        field_17558, // COLLIDER
        field_17559; // OUTLINE
    }
}
