package net.zenbeno;

import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public class SimpleText {
    // A literal text drawn in a single RGB colour.
    public static class_2561 colorString(int rgb, String text) {
        return class_2561.method_43470(text).method_10862(class_2583.field_24360.method_36139(rgb));
    }

    public static class_2561 concat(class_2561 first, class_2561 second) {
        return first.method_27661().method_10852(second);
    }

    public static class_2561 concat(List<class_2561> parts) {
        class_5250 result = class_2561.method_43473();
        for (class_2561 part : parts) {
            result.method_10852(part);
        }
        return result;
    }

    public static class_2561 consolidateArray(class_2561[] parts) {
        return concat(List.of(parts));
    }

    // Translatable text; the colours are written into the lang value (§ codes), so it resolves on the client.
    public static class_5250 parseTranslatableWithColors(String key, Object... args) {
        return class_2561.method_43469(key, args);
    }
}
