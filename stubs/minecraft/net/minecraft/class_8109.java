// Stand-in for Minecraft's DamageSources (intermediary class_8109): builds sources from the world's damage type registry.
package net.minecraft;

import java.util.Map;
import java.util.WeakHashMap;

public class class_8109 {
    private static final Map<class_1937, class_8109> BY_WORLD = new WeakHashMap<>();
    private final class_2378<class_8110> registry;

    public class_8109(class_5455 registryManager) {
        this.registry = registryManager.method_30530(class_7924.field_42534);
    }
    public static synchronized class_8109 of(class_1937 world) {
        return BY_WORLD.computeIfAbsent(world, w -> new class_8109(w.method_30349()));
    }

    public class_1282 create(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        return new class_1282(registry.method_40290(key), source, attacker);
    }
    public class_1282 method_48800(class_1297 projectile, class_1309 attacker) { return create(class_8111.MOB_PROJECTILE, projectile, attacker); } // mobProjectile
    public class_1282 method_48812(class_1309 attacker) { return create(class_8111.field_42360, attacker, attacker); } // mobAttack
    public class_1282 playerAttack(class_1657 attacker) { return create(class_8111.field_42320, attacker, attacker); }
    /**
     * Each call builds a new source here, while Minecraft builds fixed sources such as generic and
     * fall once and returns them.
     */
    public class_1282 generic() { return create(class_8111.field_42348, null, null); }
    public class_1282 genericKill() { return create(class_8111.GENERIC_KILL, null, null); }
    public class_1282 fall() { return create(class_8111.field_42345, null, null); }
}
