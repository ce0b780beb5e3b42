// Stand-in for Minecraft's ParentElement (intermediary class_4069): passes input to its children.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396(); // children

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        // No focus or dragging is set on a hit here, unlike the game's ParentElement.
        for (class_364 child : List.copyOf(method_25396())) if (child.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(method_25396())) if (child.method_25406(mouseX, mouseY, button)) return true;
        return false;
    }

    @Override
    default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        for (class_364 child : List.copyOf(method_25396()))
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, horizontal, vertical)) return true;
        return false;
    }
}
