// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the vanilla particle types the mod names, registered into
// Registries.PARTICLE_TYPE. Ids are inferred from the call sites.
package net.minecraft;

public class class_2398 {
    /**
     * The block and dust types are anonymous subclasses that give no packet codec, so method_56179
     * returns null; in vanilla both carry codecs.
     */
    public static final class_2396<class_2388> field_11217 = reg("block", new class_2396<class_2388>(false) { });
    public static final class_2396<class_2390> field_11212 = reg("dust", new class_2396<class_2390>(false) { });
    /**
     * Every type here is built with alwaysShow false; vanilla registers explosion_emitter and
     * explosion with it true.
     */
    public static final class_2400 field_11204 = reg("damage_indicator", new class_2400(false));
    public static final class_2400 field_11208 = reg("enchanted_hit", new class_2400(false));
    public static final class_2400 field_11221 = reg("explosion_emitter", new class_2400(false));
    public static final class_2400 field_11229 = reg("portal", new class_2400(false));
    public static final class_2400 field_11231 = reg("poof", new class_2400(false));
    public static final class_2400 field_11236 = reg("explosion", new class_2400(false));
    public static final class_2400 field_11251 = reg("smoke", new class_2400(false));
    public static final class_2400 field_17430 = reg("campfire_cosy_smoke", new class_2400(false));
    public static final class_2400 field_17909 = reg("flash", new class_2400(false));
    public static final class_2400 field_22246 = reg("soul_fire_flame", new class_2400(false));
    public static final class_2400 field_23114 = reg("soul", new class_2400(false));
    public static final class_2400 field_27783 = reg("electric_spark", new class_2400(false));
    public static final class_2400 field_38002 = reg("sonic_boom", new class_2400(false));
    public static final class_2400 field_47494 = reg("gust", new class_2400(false));

    private static <T extends class_2396<?>> T reg(String id, T type) { return class_2378.method_10230(class_7923.field_41180, class_2960.method_60654(id), type); }
}
