// Stand-in for Minecraft's ClickableWidget (intermediary class_339): position, size, message, active/visible state
// and a left click that runs onClick.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    protected int field_22758; // width
    protected int field_22759; // height
    private int x, y;
    private class_2561 message;
    protected boolean field_22762; // hovered
    public boolean field_22763 = true; // active
    public boolean field_22764 = true; // visible
    public float field_22765 = 1.0f; // alpha

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta); // renderWidget

    public void method_25348(double mouseX, double mouseY) { } // onClick

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        // Minecraft's ClickableWidget plays the button click sound before it calls onClick; this
        // stub plays nothing.
        method_25348(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public boolean method_49606() { return field_22762; } // isHovered
    public void method_25355(class_2561 message) { this.message = message; } // setMessage
    public class_2561 method_25369() { return message; } // getMessage
    @Override public int method_25364() { return field_22759; }
    @Override public int method_25368() { return field_22758; }
    @Override public int method_46426() { return x; }
    @Override public int method_46427() { return y; }
    @Override public void method_46421(int x) { this.x = x; }
    @Override public void method_46419(int y) { this.y = y; }
}
