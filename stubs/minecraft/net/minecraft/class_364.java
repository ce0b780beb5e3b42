// Stand-in for Minecraft's Element (intermediary class_364): a GUI element receiving input.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; } // mouseClicked
    default boolean method_25406(double mouseX, double mouseY, int button) { return false; } // mouseReleased
    default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; } // mouseScrolled
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed
    default boolean method_25405(double mouseX, double mouseY) { return false; } // isMouseOver
}
