// Stand-in for Minecraft's EntityAttributes (intermediary class_5134): the attributes living entities use.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20.0, 1.0, 1024.0); // MAX_HEALTH
    public static final class_6880<class_1320> field_23717 = of("generic.follow_range", 32.0, 0.0, 2048.0); // FOLLOW_RANGE
    public static final class_6880<class_1320> field_23718 = of("generic.knockback_resistance", 0.0, 0.0, 1.0); // KNOCKBACK_RESISTANCE
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7, 0.0, 1024.0); // MOVEMENT_SPEED
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2.0, 0.0, 2048.0); // ATTACK_DAMAGE
    public static final class_6880<class_1320> field_23722 = of("generic.attack_knockback", 0.0, 0.0, 5.0); // ATTACK_KNOCKBACK
    public static final class_6880<class_1320> field_23723 = of("generic.attack_speed", 4.0, 0.0, 1024.0); // ATTACK_SPEED
    public static final class_6880<class_1320> field_23724 = of("generic.armor", 0.0, 0.0, 30.0); // ARMOR
    public static final class_6880<class_1320> field_23725 = of("generic.armor_toughness", 0.0, 0.0, 20.0); // ARMOR_TOUGHNESS

    private static class_6880<class_1320> of(String key, double fallback, double min, double max) {
        // Minecraft registers each attribute and returns a keyed reference; this stub makes a
        // direct, unregistered entry, so method_40230 gives an empty Optional.
        return class_6880.method_40223(new class_1320("attribute.name." + key, fallback, min, max));
    }
}
