// Stand-in for a Minecraft class (intermediary class_1942) that the mod and the other stand-ins never call.
package net.minecraft;

public class class_1942 {
}
