// Stand-in for Minecraft's Keyboard (intermediary class_309): GLFW key events to the open screen or the key bindings.
package net.minecraft;

public class class_309 {
    private final class_310 field_1678; // client

    public class_309(class_310 client) { this.field_1678 = client; }

    // onKey (mixin target); action: 0 release, 1 press, 2 repeat
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        class_3675.class_306 k = class_3675.method_1439(key, scancode);
        class_437 screen = field_1678.field_1755;
        if (action == 0) {
            class_304.method_1416(k, false);
            return;
        }
        if (screen != null) {
            screen.method_25404(key, scancode, modifiers);
        } else if (action == 1) {
            class_304.method_1416(k, true);
            class_304.method_1420(k);
        }
    }
}
