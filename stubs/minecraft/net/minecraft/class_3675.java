// Stand-in for Minecraft's InputUtil (intermediary class_3675): keys by type and code, named by translation key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3675 {
    private static final Map<String, class_306> BY_NAME = new HashMap<>();
    private static final Map<Integer, String> KEY_NAMES = Map.ofEntries(Map.entry(32, "space"), Map.entry(256, "escape"),
            Map.entry(257, "enter"), Map.entry(258, "tab"), Map.entry(259, "backspace"), Map.entry(262, "right"), Map.entry(263, "left"),
            Map.entry(264, "down"), Map.entry(265, "up"), Map.entry(340, "left.shift"), Map.entry(341, "left.control"),
            Map.entry(342, "left.alt"), Map.entry(344, "right.shift"), Map.entry(345, "right.control"), Map.entry(346, "right.alt"));
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1); // UNKNOWN_KEY

    // fromKeyCode
    public static class_306 method_1439(int keyCode, int scanCode) {
        return keyCode == -1 ? class_307.field_1671.method_1447(scanCode) : class_307.field_1668.method_1447(keyCode);
    }

    // fromTranslationKey, e.g. "key.keyboard.g", "key.keyboard.left.shift", "key.mouse.right"
    public static class_306 method_1440(String translationKey) {
        class_306 known = BY_NAME.get(translationKey);
        if (known != null) return known;
        // Only the names in KEY_NAMES, f-keys and single characters resolve here; the game
        // registers every GLFW key name up front, so a name such as key.keyboard.caps.lock works
        // there but throws here.
        for (class_307 type : class_307.values()) {
            if (!translationKey.startsWith(type.prefix + ".")) continue;
            String name = translationKey.substring(type.prefix.length() + 1);
            if (type == class_307.field_1672) {
                int i = java.util.List.of("left", "right", "middle").indexOf(name);
                return type.method_1447(i >= 0 ? i : Integer.parseInt(name) - 1);
            }
            for (Map.Entry<Integer, String> e : KEY_NAMES.entrySet()) if (e.getValue().equals(name)) return type.method_1447(e.getKey());
            if (name.matches("f\\d+")) return type.method_1447(289 + Integer.parseInt(name.substring(1)));
            if (name.length() == 1) return type.method_1447(Character.toUpperCase(name.charAt(0)));
        }
        throw new IllegalArgumentException("Unknown key name: " + translationKey);
    }

    // Key
    public static final class class_306 {
        private final String translationKey;
        private final class_307 type;
        private final int code;

        private class_306(String translationKey, class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
            BY_NAME.put(translationKey, this);
        }

        public class_307 method_1442() { return type; } // getCategory
        public int method_1444() { return code; } // getCode
        public String method_1441() { return translationKey; } // getTranslationKey

        // getLocalizedText: letters and digits show as themselves, other keys by translation key
        public class_2561 method_27445() {
            // Codes 33 to 96 show as their own character here; the game asks GLFW for the key's
            // name in the current keyboard layout instead.
            if (type == class_307.field_1668 && code >= 33 && code <= 96) return class_2561.method_43470(String.valueOf((char) code));
            return class_2561.method_43471(translationKey);
        }

        @Override public String toString() { return translationKey; }
    }

    // Type
    public enum class_307 {
        field_1668("key.keyboard"), field_1671("scancode"), field_1672("key.mouse"); // KEYSYM, SCANCODE, MOUSE

        private final String prefix;
        private final Map<Integer, class_306> map = new HashMap<>();

        class_307(String prefix) { this.prefix = prefix; }

        // createFromCode
        public class_306 method_1447(int code) {
            class_306 key = map.get(code);
            if (key == null) map.put(code, key = new class_306(prefix + "." + name(code), this, code));
            return key;
        }

        private String name(int c) {
            if (c == -1) return "unknown";
            if (this == field_1672) return c < 3 ? new String[]{"left", "right", "middle"}[c] : String.valueOf(c + 1);
            if (this == field_1671) return String.valueOf(c);
            if (KEY_NAMES.containsKey(c)) return KEY_NAMES.get(c);
            if (c >= 290 && c <= 314) return "f" + (c - 289);
            return c >= 33 && c <= 96 ? String.valueOf(Character.toLowerCase((char) c)) : String.valueOf(c);
        }
    }
}
