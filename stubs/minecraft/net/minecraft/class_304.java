// Stand-in for Minecraft's KeyBinding (intermediary class_304): bound key, pressed state and a count of presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> KEYS_BY_ID = new HashMap<>();
    private static final Map<class_3675.class_306, List<class_304>> KEY_TO_BINDINGS = new HashMap<>();
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 field_1655; // boundKey (mixin @Accessor target)
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = this.field_1655 = type.method_1447(code);
        KEYS_BY_ID.put(translationKey, this);
        method_1426();
    }

    // onKeyPressed: counts one press for every binding on that key
    public static void method_1420(class_3675.class_306 key) {
        // Every binding on the key counts the press here, unlike the game, which maps each key to
        // a single binding and counts it only for that one.
        for (class_304 b : KEY_TO_BINDINGS.getOrDefault(key, List.of())) b.timesPressed++;
    }

    // setKeyPressed
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 b : KEY_TO_BINDINGS.getOrDefault(key, List.of())) b.method_23481(pressed);
    }

    // updateKeysByCode
    public static void method_1426() {
        KEY_TO_BINDINGS.clear();
        for (class_304 b : KEYS_BY_ID.values()) KEY_TO_BINDINGS.computeIfAbsent(b.field_1655, k -> new ArrayList<>()).add(b);
    }

    // unpressAll
    public static void method_1437() {
        for (class_304 b : KEYS_BY_ID.values()) { b.pressed = false; b.timesPressed = 0; }
    }

    public boolean method_1434() { return pressed; } // isPressed
    public void method_23481(boolean pressed) { this.pressed = pressed; } // setPressed

    // wasPressed: consumes one counted press
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public String method_1431() { return translationKey; } // getTranslationKey
    public String method_1423() { return category; } // getCategory
    public class_3675.class_306 method_1429() { return defaultKey; } // getDefaultKey

    // setBoundKey
    public void method_1422(class_3675.class_306 key) {
        // The key map is rebuilt at once here, whereas the game only stores the key until a
        // separate update call.
        this.field_1655 = key;
        method_1426();
    }

    public class_3675.class_306 boundKey() { return field_1655; } // read by Fabric API's KeyBindingHelper.getBoundKeyOf
    public String method_1428() { return field_1655.method_1441(); } // getBoundKeyTranslationKey
    public class_2561 method_16007() { return field_1655.method_27445(); } // getBoundKeyLocalizedText

    @Override public String toString() { return translationKey + "=" + field_1655; }
}
