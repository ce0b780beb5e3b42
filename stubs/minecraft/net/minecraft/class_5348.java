// Stand-in for Minecraft's StringVisitable (intermediary class_5348): something that yields plain text.
package net.minecraft;

public interface class_5348 {
    String getString();
}
