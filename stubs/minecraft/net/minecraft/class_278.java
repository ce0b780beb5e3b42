// Stand-in for Minecraft's Uniform (intermediary class_278): a shader uniform; nothing is drawn.
package net.minecraft;

public class class_278 {
}
