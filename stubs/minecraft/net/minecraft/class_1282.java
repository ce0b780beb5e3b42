// Stand-in for Minecraft's DamageSource (intermediary class_1282): damage type entry, attacker, direct source, position.
package net.minecraft;

/**
 * Vanilla DamageSource also answers tag checks (isIn) and builds death messages; neither exists
 * here.
 */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type; this.source = source; this.attacker = attacker; this.position = position;
    }
    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) { this(type, source, attacker, null); }
    public class_1282(class_6880<class_8110> type, class_1297 attacker) { this(type, attacker, attacker, null); }
    public class_1282(class_6880<class_8110> type, class_243 position) { this(type, null, null, position); }
    public class_1282(class_6880<class_8110> type) { this(type, null, null, null); }

    public class_6880<class_8110> method_48793() { return type; } // getTypeRegistryEntry
    public boolean method_49708(class_5321<class_8110> key) { // isOf
        java.util.Optional<?> k = type.method_40230();
        return k.isPresent() && k.get().equals(key);
    }
    public class_1297 method_5529() { return attacker; } // getAttacker
    public class_1297 method_5526() { return source; } // getSource
    public class_243 method_5510() { // getPosition
        return position != null ? position : source != null ? source.method_19538() : null;
    }
    public String getName() { return type.comp_349().msgId(); }
    @Override public String toString() { return "DamageSource (" + getName() + ")"; }
}
