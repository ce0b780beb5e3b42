// Stand-in for Minecraft's WorldProperties (intermediary class_5217).
package net.minecraft;

@FunctionalInterface
public interface class_5217 {
    boolean method_152(); // isHardcore
}
