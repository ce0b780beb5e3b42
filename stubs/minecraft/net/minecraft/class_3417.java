// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the vanilla sounds the mod names, registered into
// Registries.SOUND_EVENT. Sounds are never played, so each id is just a placeholder derived from the field.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14545 = reg("field_14545");
    public static final class_3414 field_14597 = reg("field_14597");
    public static final class_3414 field_14603 = reg("field_14603");
    public static final class_6880.class_6883<class_3414> field_14606 = ref("field_14606");
    public static final class_3414 field_14610 = reg("field_14610");
    public static final class_3414 field_14615 = reg("field_14615");
    public static final class_3414 field_14627 = reg("field_14627");
    public static final class_3414 field_14633 = reg("field_14633");
    public static final class_3414 field_14689 = reg("field_14689");
    public static final class_3414 field_14692 = reg("field_14692");
    public static final class_3414 field_14698 = reg("field_14698");
    public static final class_3414 field_14701 = reg("field_14701");
    public static final class_3414 field_14706 = reg("field_14706");
    public static final class_3414 field_14709 = reg("field_14709");
    public static final class_3414 field_14713 = reg("field_14713");
    public static final class_3414 field_14730 = reg("field_14730");
    public static final class_3414 field_14750 = reg("field_14750");
    public static final class_3414 field_14780 = reg("field_14780");
    public static final class_3414 field_14789 = reg("field_14789");
    public static final class_3414 field_14803 = reg("field_14803");
    public static final class_3414 field_14814 = reg("field_14814");
    public static final class_3414 field_14833 = reg("field_14833");
    public static final class_3414 field_14857 = reg("field_14857");
    public static final class_3414 field_14858 = reg("field_14858");
    public static final class_3414 field_14876 = reg("field_14876");
    public static final class_3414 field_14891 = reg("field_14891");
    public static final class_6880.class_6883<class_3414> field_14896 = ref("field_14896");
    public static final class_3414 field_14914 = reg("field_14914");
    public static final class_3414 field_14956 = reg("field_14956");
    public static final class_3414 field_14970 = reg("field_14970");
    public static final class_3414 field_14999 = reg("field_14999");
    public static final class_6880.class_6883<class_3414> field_15001 = ref("field_15001");
    public static final class_3414 field_15016 = reg("field_15016");
    public static final class_3414 field_15069 = reg("field_15069");
    public static final class_3414 field_15104 = reg("field_15104");
    public static final class_3414 field_15141 = reg("field_15141");
    public static final class_6880.class_6883<class_3414> field_15152 = ref("field_15152");
    public static final class_3414 field_15163 = reg("field_15163");
    public static final class_3414 field_15172 = reg("field_15172");
    public static final class_3414 field_17481 = reg("field_17481");
    public static final class_3414 field_17614 = reg("field_17614");
    public static final class_3414 field_19197 = reg("field_19197");
    public static final class_3414 field_23116 = reg("field_23116");
    public static final class_6880.class_6883<class_3414> field_23117 = ref("field_23117");
    public static final class_3414 field_24063 = reg("field_24063");
    public static final class_3414 field_28288 = reg("field_28288");
    public static final class_3414 field_38069 = reg("field_38069");
    public static final class_3414 field_38366 = reg("field_38366");
    public static final class_3414 field_38371 = reg("field_38371");
    public static final class_3414 field_38831 = reg("field_38831");

    /**
     * The registry gets these placeholder ids in place of the vanilla sound ids, so a lookup by a
     * real Minecraft sound id does not reach any of these events.
     */
    private static class_3414 reg(String name) { class_2960 id = class_2960.method_60654(name); return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id)); }
    private static class_6880.class_6883<class_3414> ref(String name) { class_2960 id = class_2960.method_60654(name); return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id)); }
}
