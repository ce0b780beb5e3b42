// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items the mod names, registered into Registries.ITEM.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = method_7990(class_2960.method_60654("air"), new class_1747(class_2246.field_10124, new class_1792.class_1793())); // AIR
    public static final class_1792 field_8793 = method_7990(class_2960.method_60654("redstone_block"), new class_1747(class_2246.field_10002, new class_1792.class_1793())); // REDSTONE_BLOCK
    /**
     * A plain block item here: unlike Minecraft's bed, it places one block and stacks to 64, not
     * 1.
     */
    public static final class_1792 RED_BED = method_7990(class_2960.method_60654("red_bed"), new class_1747(class_2246.RED_BED, new class_1792.class_1793()));
    public static final class_1792 field_8264 = item("red_dye");
    public static final class_1792 field_8176 = item("cooked_beef");
    public static final class_1792 field_8261 = item("cooked_porkchop");
    public static final class_1792 field_8347 = item("cooked_mutton");

    private static class_1792 item(String id) { return method_7990(class_2960.method_60654(id), new class_1792(new class_1792.class_1793())); }

    public static class_1792 method_7990(class_2960 id, class_1792 item) { // register
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
