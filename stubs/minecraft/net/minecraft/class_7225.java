// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225): a read-only lookup of a registry's entries.
package net.minecraft;

public interface class_7225<T> extends class_7871<T> {
}
