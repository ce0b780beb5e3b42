// Stand-in for Minecraft's Registries (intermediary class_7923): the built-in (static) registries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds nine registries, where Minecraft's class holds dozens.
 */
public class class_7923 {
    private static final Map<class_5321<?>, class_2378<?>> BY_KEY = new LinkedHashMap<>();

    public static final class_7922<class_2248> field_41175 = reg(class_7924.field_41254, "air"); // BLOCK
    public static final class_7922<class_1792> field_41178 = reg(class_7924.field_41197, "air"); // ITEM
    public static final class_7922<class_1299<?>> field_41177 = reg(class_7924.field_41266, "pig"); // ENTITY_TYPE
    public static final class_2378<class_1291> field_41174 = reg(class_7924.field_41208, null); // STATUS_EFFECT
    public static final class_2378<class_3414> field_41172 = reg(class_7924.field_41225, null); // SOUND_EVENT
    public static final class_2378<class_2396<?>> field_41180 = reg(class_7924.field_41210, null); // PARTICLE_TYPE
    public static final class_2378<class_2591<?>> field_41181 = reg(class_7924.field_41255, null); // BLOCK_ENTITY_TYPE
    public static final class_2378<class_1761> field_44687 = reg(class_7924.field_44688, null); // ITEM_GROUP
    public static final class_2378<class_179<?>> CRITERION = reg(class_7924.CRITERION, null);

    private static <T> class_2370<T> reg(class_5321<class_2378<T>> key, String defaultId) {
        class_2370<T> r = new class_2370<>(key, defaultId == null ? null : class_2960.method_60655("minecraft", defaultId));
        BY_KEY.put(key, r);
        return r;
    }

    // The built-in registry with this key, or null.
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) { return (class_2378<T>) BY_KEY.get(key); }
}
