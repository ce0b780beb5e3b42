// Stand-in for Minecraft's DamageTypes (intermediary class_8111): keys of the vanilla damage types the code uses.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_8111 {
    class_5321<class_8110> field_42320 = key("player_attack"); // PLAYER_ATTACK
    class_5321<class_8110> field_42345 = key("fall"); // FALL
    class_5321<class_8110> field_42348 = key("generic"); // GENERIC
    class_5321<class_8110> field_42360 = key("mob_attack"); // MOB_ATTACK
    class_5321<class_8110> MOB_PROJECTILE = key("mob_projectile");
    class_5321<class_8110> GENERIC_KILL = key("generic_kill");

    private static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }

    /** Hands every vanilla damage type above to the registry being built (used by whoever fills the damage type registry). */
    static void bootstrap(BiConsumer<class_5321<class_8110>, class_8110> register) {
        register.accept(field_42320, new class_8110("player", 0.1f));
        register.accept(field_42345, new class_8110("fall", 0f));
        register.accept(field_42348, new class_8110("generic", 0f));
        register.accept(field_42360, new class_8110("mob", 0.1f));
        register.accept(MOB_PROJECTILE, new class_8110("mob", 0.1f));
        register.accept(GENERIC_KILL, new class_8110("genericKill", 0f));
    }
}
