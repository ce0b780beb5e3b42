// Stand-in for Minecraft's GameRules (intermediary class_1928): boolean rules with their defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313 field_19388 = new class_4313("doMobGriefing", true); // DO_MOB_GRIEFING
    public static final class_4313 field_19390 = new class_4313("doMobSpawning", true); // DO_MOB_SPAWNING
    public static final class_4313 field_19391 = new class_4313("doMobLoot", true); // DO_MOB_LOOT
    public static final class_4313 field_19396 = new class_4313("doDaylightCycle", true); // DO_DAYLIGHT_CYCLE

    private final Map<class_4313, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313 key) { return values.getOrDefault(key, key.defaultValue); } // getBoolean
    /**
     * Minecraft has no such setter; its rules change through their own rule objects.
     */
    public void set(class_4313 key, boolean value) { values.put(key, value); }

    // GameRules.Key
    public static final class class_4313 {
        private final String name;
        final boolean defaultValue;

        class_4313(String name, boolean defaultValue) { this.name = name; this.defaultValue = defaultValue; }

        public String method_20771() { return name; } // getName
        @Override public String toString() { return name; }
    }
}
