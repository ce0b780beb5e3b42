// Stand-in for Minecraft's SpawnGroup (intermediary class_1311).
package net.minecraft;

public enum class_1311 {
    field_6302("monster"), // MONSTER
    field_6294("creature"), // CREATURE
    field_17715("misc"); // MISC
    private final String name;
    class_1311(String name) { this.name = name; }
    public String getName() { return name; }
}
