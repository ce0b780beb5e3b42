// Stand-in for Minecraft's GameOptions (intermediary class_315): vanilla key bindings and the options the mod reads.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public boolean field_1842; // hudHidden
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement"); // jumpKey
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, "key.categories.movement"); // sneakKey
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay"); // attackKey
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay"); // useKey
    /** All key bindings (an array named allKeys in Minecraft); the key binding helper appends the mod's bindings here. */
    public final List<class_304> allKeys = new ArrayList<>(List.of(field_1903, field_1832, field_1886, field_1904));
    private final class_7172<Boolean> bobView = new class_7172<>(true);
    private final class_7172<Double> mouseWheelSensitivity = new class_7172<>(1.0);
    private final class_7172<Boolean> discreteMouseScroll = new class_7172<>(false);
    private final class_7172<Integer> fov = new class_7172<>(70);
    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() { return perspective; } // getPerspective
    public void method_31043(class_5498 perspective) { this.perspective = perspective; } // setPerspective
    public class_7172<Double> method_41806() { return mouseWheelSensitivity; } // getMouseWheelSensitivity
    public class_7172<Boolean> method_42439() { return discreteMouseScroll; } // getDiscreteMouseScroll
    public class_7172<Boolean> method_42448() { return bobView; } // getBobView
    public class_7172<Integer> method_41808() { return fov; } // getFov
}
