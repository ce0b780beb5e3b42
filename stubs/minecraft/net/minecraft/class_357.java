// Stand-in for Minecraft's SliderWidget (intermediary class_357): a value in [0,1] set by clicking along the slider.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753; // value

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) { // onClick
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - (method_46426() + 4)) / (method_25368() - 8)));
        if (old != field_22753) method_25344();
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Always the plain slider and handle sprites here; the game's SliderWidget switches to
        // highlighted ones when hovered or focused.
        context.method_52706(class_2960.method_60654("widget/slider"), method_46426(), method_46427(), method_25368(), method_25364());
        context.method_52706(class_2960.method_60654("widget/slider_handle"), method_46426() + (int) (field_22753 * (method_25368() - 8)), method_46427(), 8, method_25364());
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    protected abstract void method_25346(); // updateMessage
    protected abstract void method_25344(); // applyValue
}
