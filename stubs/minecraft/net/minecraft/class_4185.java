// Stand-in for Minecraft's ButtonWidget (intermediary class_4185; PressableWidget folded in): a click runs its PressAction.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = Supplier::get; // DEFAULT_NARRATION_SUPPLIER
    protected final class_4241 field_22767; // onPress
    protected final class_7841 field_40755; // narrationSupplier

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.field_40755 = narrationSupplier;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); } // builder

    public void method_25306() { field_22767.onPress(this); } // onPress

    @Override
    public void method_25348(double mouseX, double mouseY) { method_25306(); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52706(class_2960.method_60654(!field_22763 ? "widget/button_disabled" : method_49606() ? "widget/button_highlighted" : "widget/button"),
                method_46426(), method_46427(), method_25368(), method_25364());
        method_48589(context, class_310.method_1551().field_1772, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    // drawMessage: the message centred in the button
    public void method_48589(class_332 context, class_327 textRenderer, int color) {
        // The text is drawn once, centred; the game's drawMessage scrolls text wider than the
        // button, inside a two-pixel margin.
        context.method_27534(textRenderer, method_25369(), method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, color);
    }

    // PressAction
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    // NarrationSupplier
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }

    // Builder
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;
        private class_7841 narrationSupplier = field_40754;

        public class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7840 method_46433(int x, int y) { this.x = x; this.y = y; return this; } // position
        public class_7840 method_46437(int width, int height) { this.width = width; this.height = height; return this; } // size
        public class_7840 method_46434(int x, int y, int width, int height) { return method_46433(x, y).method_46437(width, height); } // dimensions
        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress, narrationSupplier); } // build
    }
}
