// Stand-in for Minecraft's TextureManager (intermediary class_1060): passed to particle sheets; holds no textures.
package net.minecraft;

public class class_1060 {
}
