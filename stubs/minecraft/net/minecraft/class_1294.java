// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the vanilla effects the mod applies, registered in Registries.STATUS_EFFECT.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed", new class_1291(class_4081.field_18271, 0x33EBFF)
            .method_5566(class_5134.field_23719, class_2960.method_60655("minecraft", "effect.speed"), 0.2, class_1322.class_1323.field_6331)); // SPEED
    public static final class_6880<class_1291> field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0)
            .method_5566(class_5134.field_23719, class_2960.method_60655("minecraft", "effect.slowness"), -0.15, class_1322.class_1323.field_6331)); // SLOWNESS
    public static final class_6880<class_1291> field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 0xFDFF84)); // JUMP_BOOST
    public static final class_6880<class_1291> field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB) { // REGENERATION
        public boolean method_5552(int duration, int amplifier) { int k = 50 >> amplifier; return k <= 0 || duration % k == 0; }
        public boolean method_5572(class_1309 e, int amplifier) { if (e.method_6032() < e.method_6063()) e.method_6025(1f); return true; }
    });
    public static final class_6880<class_1291> field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23)); // BLINDNESS
    public static final class_6880<class_1291> field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, class_2960.method_60655("minecraft", "effect.weakness"), -4.0, class_1322.class_1323.field_6328)); // WEAKNESS
    public static final class_6880<class_1291> field_5899 = register("poison", new class_1291(class_4081.field_18272, 0x87A363) { // POISON
        public boolean method_5552(int duration, int amplifier) { int k = 25 >> amplifier; return k <= 0 || duration % k == 0; }
        public boolean method_5572(class_1309 e, int amplifier) {
            // Vanilla poison uses the magic damage source, not the generic one used here.
            if (e.method_6032() > 1f) e.method_5643(e.method_48923().generic(), 1f);
            return true;
        }
    });
    public static final class_6880<class_1291> field_5920 = register("wither", new class_1291(class_4081.field_18272, 0x736156) { // WITHER
        public boolean method_5552(int duration, int amplifier) { int k = 40 >> amplifier; return k <= 0 || duration % k == 0; }
        // Vanilla wither damage uses the wither damage source, not the generic one.
        public boolean method_5572(class_1309 e, int amplifier) { e.method_5643(e.method_48923().generic(), 1f); return true; }
    });
    /**
     * No hooks here; vanilla's saturation feeds a player's hunger and saturation.
     */
    public static final class_6880<class_1291> field_5922 = register("saturation", new class_1291(class_4081.field_18271, 0xF82423)); // SATURATION
    public static final class_6880<class_1291> field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 0xF3CFB9)); // SLOW_FALLING
    public static final class_6880<class_1291> field_38092 = register("darkness", new class_1291(class_4081.field_18272, 0x292721)); // DARKNESS

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", id), effect);
    }
}
