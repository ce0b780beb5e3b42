// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): the keys of the registries the code names.
package net.minecraft;

/**
 * Holds twelve keys with vanilla's ids, where Minecraft's class has one for every registry.
 */
public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block"); // BLOCK
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item"); // ITEM
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type"); // ENTITY_TYPE
    public static final class_5321<class_2378<class_1291>> field_41208 = key("mob_effect"); // STATUS_EFFECT
    public static final class_5321<class_2378<class_3414>> field_41225 = key("sound_event"); // SOUND_EVENT
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = key("particle_type"); // PARTICLE_TYPE
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = key("block_entity_type"); // BLOCK_ENTITY_TYPE
    public static final class_5321<class_2378<class_1761>> field_44688 = key("creative_mode_tab"); // ITEM_GROUP
    public static final class_5321<class_2378<class_179<?>>> CRITERION = key("trigger_type");
    public static final class_5321<class_2378<class_8110>> field_42534 = key("damage_type"); // DAMAGE_TYPE
    public static final class_5321<class_2378<class_2874>> field_41241 = key("dimension_type"); // DIMENSION_TYPE
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension"); // WORLD

    private static <T> class_5321<class_2378<T>> key(String id) { return class_5321.method_29180(class_2960.method_60655("minecraft", id)); }
}
