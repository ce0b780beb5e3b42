// Stand-in for Minecraft's MemoryModuleType (intermediary class_4140): a typed key of a brain memory.
package net.minecraft;

public class class_4140<U> {
    public static final class_4140<class_1309> field_22355 = new class_4140<>("attack_target"); // ATTACK_TARGET
    private final String id;
    public class_4140() { this(null); }
    public class_4140(String id) { this.id = id; }
    @Override public String toString() { return id != null ? id : super.toString(); }
}
