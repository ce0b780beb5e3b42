// Stand-in for Minecraft's RegistryBuilder (intermediary class_7877): only passed to the data generator, which adds nothing.
package net.minecraft;

public class class_7877 {
}
