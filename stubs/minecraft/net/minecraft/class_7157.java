// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157): registry lookups for command arguments.
package net.minecraft;

public interface class_7157 {
    class_5455 registries();

    static class_7157 of(class_5455 registries) { return () -> registries; }
}
