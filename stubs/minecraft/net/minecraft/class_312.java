// Stand-in for Minecraft's Mouse (intermediary class_312): button, scroll and cursor events.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779; // client
    private double field_1795; // x, window pixels
    private double field_1794; // y, window pixels

    public class_312(class_310 client) { this.field_1779 = client; }

    private double scaledX() { class_1041 w = field_1779.method_22683(); return field_1795 * w.method_4486() / w.method_4480(); }
    private double scaledY() { class_1041 w = field_1779.method_22683(); return field_1794 * w.method_4502() / w.method_4507(); }

    // onCursorPos
    public void method_1600(long window, double x, double y) {
        field_1795 = x;
        field_1794 = y;
    }

    // onMouseButton (mixin target); button 0 left, 1 right, 2 middle; action 1 press, 0 release
    public void method_1601(long window, int button, int action, int mods) {
        class_3675.class_306 key = class_3675.class_307.field_1672.method_1447(button);
        class_437 screen = field_1779.field_1755;
        if (screen != null) {
            if (action == 1) screen.method_25402(scaledX(), scaledY(), button);
            else { screen.method_25406(scaledX(), scaledY(), button); class_304.method_1416(key, false); }
            return;
        }
        class_304.method_1416(key, action == 1);
        if (action == 1) class_304.method_1420(key);
    }

    // onMouseScroll (mixin target)
    public void method_1598(long window, double horizontal, double vertical) {
        class_315 o = field_1779.field_1690;
        boolean discrete = o.method_42439().method_41753();
        double sens = o.method_41806().method_41753();
        double v = (discrete ? Math.signum(vertical) : vertical) * sens;
        double h = (discrete ? Math.signum(horizontal) : horizontal) * sens;
        class_437 screen = field_1779.field_1755;
        if (screen != null) {
            screen.method_25401(scaledX(), scaledY(), h, v);
        } else if (field_1779.field_1724 != null && v != 0) { // scroll the hotbar
            class_1661 inv = field_1779.field_1724.method_31548();
            // Any nonzero scroll moves exactly one slot here, while the game adds scroll amounts
            // up and moves one slot per whole unit, so small deltas wait and large ones move
            // several.
            inv.selectedSlot = Math.floorMod(inv.selectedSlot - (int) Math.signum(v), 9);
        }
    }

    public double method_1603() { return field_1795; } // getX
    public double method_1604() { return field_1794; } // getY
}
